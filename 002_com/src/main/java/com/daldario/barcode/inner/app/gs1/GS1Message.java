package com.daldario.barcode.inner.app.gs1;

import java.util.ArrayList;

public class GS1Message
{
	/**
	 * This is negative, so the FNC1 marker never equals a character code in the same Integer
	 * sequence.
	 */
	public static int CODEWORD_FNC1 = -1;

	/** This static array records the AI numbers which are with variable lengths */
	private static int[] VARIABLE_LENGTH_AI = {10, 21, 22, 240, 241, 242, 243, 250, 251, 253, 254, 255,
												30, 37, 3900, 3901, 3902, 3903, 3904, 3905, 3906, 3907, 3908,
												3909, 3910, 3911, 3912, 3913, 3914, 3915, 3916, 3917, 3918,
												3919, 3920, 3921, 3922, 3923, 3924, 3925, 3926, 3927, 3928,
												3929, 3930, 3931, 3932, 3933, 3934, 3935, 3936, 3937, 3938,
												3939, 400, 401, 402, 403, 420, 421, 422, 423, 424, 425, 426,
												427, 7001, 7002, 7003, 7004, 7030, 7031, 7032, 7033, 7034,
												7035, 7036, 7037, 7038, 7039, 710, 711, 712, 8001, 8002,
												8003, 8004, 8005, 8006, 8007, 8008, 8017, 8018, 8019, 8020,
												8100, 8101, 8102, 8110, 8200, 90, 91, 92, 93, 94, 95, 96, 97,
												98, 99};
	private ArrayList gs1Elements;
	
	public GS1Message()
	{
		gs1Elements = new ArrayList();
	}
	
	/** Parameter gs1Elements is supposed as a ArrayList consisted of GS1Element objects only.
	 *  Otherwise, ClassCastException may be thrown */
	public GS1Message(ArrayList gs1Elements)
	{
		this.gs1Elements = new ArrayList();
		if(gs1Elements == null)
			return;
		
		for(int i = 0; i < gs1Elements.size(); i++)
		{
			GS1Element obj = (GS1Element)(gs1Elements.get(i));
			this.gs1Elements.add(obj);
		}
	}
	
	/** Return true if nAI is an AI number which has variable length. */
	public static boolean isVariableAI(int nAI)
	{
		for(int i = 0; i < VARIABLE_LENGTH_AI.length; i++)
			if(VARIABLE_LENGTH_AI[i] == nAI)
				return true;
		
		return false;
	}
	
	public int addElement(GS1Element anElem)
	{
		gs1Elements.add(anElem);
		return gs1Elements.size();
	}
	
	public int getElementNum()
	{
		if(gs1Elements == null)
			return 0;
		else
			return gs1Elements.size();
	}
	
	public GS1Element getElementAtIndex(int idx)
	{
		// An index at or past the size returns null, but a negative index still reaches
		// ArrayList.get and throws.
		if(gs1Elements.size() > idx)
			return (GS1Element)(gs1Elements.get(idx));
		else
			return null;
	}
	
	public ArrayList parseElementsToDataSeq(int startIdx)
	{
		// An empty message returns null, not an empty list.
		if(getElementNum() == 0)
			return null;
		
		// A startIdx at or past the end gives a count of zero or less, so the loop runs no times
		// and an empty list comes back.
		int elemNum = gs1Elements.size() - startIdx;
		return parseElementsToDataSeq(startIdx, elemNum, true);
	}
	
	/** Every variable length AI element except the last one is followed by a FNC1 character
	 *  in the return value. fFNC1 is not used. */
	public ArrayList parseElementsToDataSeq(int startIdx, int elemNum, boolean fFNC1)
	{
		ArrayList result = new ArrayList(); 
		for(int i = 0; i < elemNum; i++)
		{
			GS1Element currElem = (GS1Element)(gs1Elements.get(startIdx + i));
			String strAI = currElem.getAIStr();
			for(int j = 0; j < strAI.length(); j++)
				result.add(new Integer(strAI.charAt(j)));
			
			String strData = currElem.getDataContent();
			for(int j = 0; j < strData.length(); j++)
				result.add(new Integer(strData.charAt(j)));
			
			/* If current AI has variable length, then insert a FNC1 after the data content */
			if(i < elemNum - 1)
				try
				{
					// Leading zeros vanish when parsing, so "00" becomes 0 and "10" stays 10. A
					// non-numeric AI throws, is caught, and gets no FNC1.
					int aiVal = Integer.parseInt(strAI);
					if(isVariableAI(aiVal))
						result.add(new Integer(CODEWORD_FNC1));
				}
				catch(Exception e)
				{
					System.out.println("Fail to parse AI");
				}
		}
		
		return result;
	}
}
