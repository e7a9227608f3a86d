package com.daldario.barcode.inner.message;

/**
 * The data of one barcode as a sequence of values: characters as their codes, and control
 * functions as values above 0xFFFF. With tilde processing on, "~~" stands for '~', "~dNNN" for
 * the character with decimal code NNN and "~1" for FNC1; any other tilde stays as it is.
 */
public class UserInput {

	public static final int FNC1 = 1704224;

	private int[] msgValSeq;
	private boolean fnc1In1stPos;
	private boolean fnc1In2ndPos;
	private CtrlFuncMgr ctrlFuncMgr = new CtrlFuncMgr();

	public UserInput(String data, boolean processTilde, int fnc1Mode) {
		if (data == null)
			data = "";
		int[] values = new int[data.length()];
		int count = 0;
		for (int i = 0; i < data.length(); i++) {
			char ch = data.charAt(i);
			if (processTilde && ch == '~' && i + 1 < data.length()) {
				char next = data.charAt(i + 1);
				if (next == '~') {
					values[count++] = '~';
					i++;
					continue;
				}
				if (next == '1') {
					values[count++] = FNC1;
					i++;
					continue;
				}
				if (next == 'd' && i + 4 < data.length() && isDigits(data.substring(i + 2, i + 5))) {
					values[count++] = Integer.parseInt(data.substring(i + 2, i + 5));
					i += 4;
					continue;
				}
			}
			values[count++] = ch;
		}
		msgValSeq = new int[count];
		System.arraycopy(values, 0, msgValSeq, 0, count);
		fnc1In1stPos = fnc1Mode == 1;
		fnc1In2ndPos = fnc1Mode == 2;
	}

	private static boolean isDigits(String s) {
		for (int i = 0; i < s.length(); i++)
			if (!Character.isDigit(s.charAt(i)))
				return false;
		return true;
	}

	/**
	 * The value sequence; without control values when withCtrlValues is false.
	 */
	public int[] getValidMsgValSeq(boolean withCtrlValues) {
		return withCtrlValues ? msgValSeq.clone() : filterFunctionCharacter(msgValSeq);
	}

	public CtrlFuncMgr getCtrlFuncMgr() {
		return ctrlFuncMgr;
	}

	/** The features the message asks for: FNC1 in first or in second position. */
	public UserInput getFeatureSupport() {
		return this;
	}

	public boolean isFNC1In1stPos() {
		return fnc1In1stPos;
	}

	public boolean isFNC1In2ndPos() {
		return fnc1In2ndPos;
	}

	/** Leaves out every control value, keeping the characters. */
	public static int[] filterFunctionCharacter(int[] valSeq) {
		int count = 0;
		int[] result = new int[valSeq.length];
		for (int i = 0; i < valSeq.length; i++) {
			if (valSeq[i] <= 0xFFFF)
				result[count++] = valSeq[i];
		}
		int[] filtered = new int[count];
		System.arraycopy(result, 0, filtered, 0, count);
		return filtered;
	}
}
