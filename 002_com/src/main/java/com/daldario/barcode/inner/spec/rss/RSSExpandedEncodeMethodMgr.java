/*
 * Converts a GS1 message into the bit stream of a symbol's data characters and packs that stream
 * into 12-bit values. The constructor picks one encodation method from the AIs of the first
 * elements, then appends bits to the shared list values: a linkage bit, the method's bit pattern
 * and fixed-width fields for AI 01 and the weight, price or date AIs. For the variable-length
 * methods it then adds a general-purpose compaction of the remaining data, padded to whole 12-bit
 * characters. Methods that reserve a two-bit field patch it only after padding, when the final
 * character count is known. isValid and getDataCharacters only read the finished state.
 */
package com.daldario.barcode.inner.spec.rss;

import com.daldario.barcode.inner.app.gs1.GS1Element;
import com.daldario.barcode.inner.app.gs1.GS1Message;

import java.util.ArrayList;

/**
 * All encoding happens in the constructor and nothing changes the fields afterwards, so each
 * message needs its own instance.
 */
class RSSExpandedEncodeMethodMgr {
	
	/**
	 * Chosen when the message is null or empty; encodeMessage then appends nothing, so numDataChar
	 * stays 0 and isValid returns false.
	 */
	protected static int ENCODE_METHODE_NONE   = 0;
	
	/**
	 * These ids only select a branch; the bits actually written come from the string that
	 * encodeMessage passes, so ENCODE_METHODE_0111010 writes 0,1,1,1,0,1,0.
	 */
	protected static int ENCODE_METHODE_1 	   = 1;
	protected static int ENCODE_METHODE_00     = 2;
	protected static int ENCODE_METHODE_0100   = 3;
	protected static int ENCODE_METHODE_0101   = 4;
	protected static int ENCODE_METHODE_01100  = 5;
	protected static int ENCODE_METHODE_01101  = 6;
	protected static int ENCODE_METHODE_0111000= 7;
	protected static int ENCODE_METHODE_0111001= 8;
	protected static int ENCODE_METHODE_0111010= 9;
	protected static int ENCODE_METHODE_0111011=10;
	protected static int ENCODE_METHODE_0111100=11;
	protected static int ENCODE_METHODE_0111101=12;
	protected static int ENCODE_METHODE_0111110=13;
	protected static int ENCODE_METHODE_0111111=14;
	
	/**
	 * Modes of the state machine in processGeneralPurposeDataCompaction, which always starts in
	 * numeric mode.
	 */
	private static int NUMERIC_ENCODATION      =1;
	private static int ALPHANUMERIC_ENCODATION =2;
	private static int ISOIEC646_ENCODATION    =3;
	
	/**
	 * Read by index only: element 0 must be AI 01 for every method but 00, and elements 1 and 2
	 * feed the fixed fields.
	 */
	private 	GS1Message gs1Msg;
	/**
	 * Set once in the constructor from processEncodeMethodType.
	 */
	private 	int encodeMethodType;
	/**
	 * One Byte per bit, 0 or 1, in output order; index 0 is the linkage flag, and
	 * updateVariableLengthSymbolBitField later overwrites reserved bits by index.
	 */
	private 	ArrayList values;
	/**
	 * Count of 12-bit characters, the bit count rounded up.
	 */
	private 	int numDataChar;
	/** Segments per row of a stacked symbol, 0 for one row. */
	private 	int segmentWidth;
	
	//构造函数
	public RSSExpandedEncodeMethodMgr (GS1Message gs1Msg,boolean linkageFlag,int segmentWidth) {
		
		// Both fields must be set before the two calls below, which read gs1Msg and, through
		// fillLastRow, segmentWidth.
		this.gs1Msg = gs1Msg;
		this.segmentWidth = segmentWidth;
		
		encodeMethodType = processEncodeMethodType();
		
		// Created before encodeMessage, which appends to it.
		values = new ArrayList();
		
		numDataChar = 0;
		
		encodeMessage(linkageFlag);
		
	}
	
	//检测编码是否有效
	//在“numDataChar”不为0的前提下，调用“getDataCharacter”便可以得到对应的数据字符集
	public boolean isValid() {
		
		if(encodeMethodType == ENCODE_METHODE_NONE)
			return false;
			
		// The fixed methods always land inside this range: 0100 and 0101 give 1+4+40+15 = 60 bits,
		// 5 characters, and the 0111 group gives 1+7+40+20+16 = 84 bits, 7 characters.
		if(numDataChar < 3 || numDataChar > 21)
			return false;
			
		return true;
		
	}
	
	//得到编码后bit的数据字符集
	public int[] getDataCharacters () {
		
		//创建编码后要输出的数据字符集
		int[] result = new int[this.numDataChar];
		
		//一次将真正使用的每一个元素填入
		for(int i=0;i<this.numDataChar;i++) {
			//初始化每一个字符
			result[i]=0;
			
			//将对应的每一个bit位转为int的字符区间内，在后期即方便转为字符集
			for(int j=0;j<12;j++) {
				//left shift
				result[i] *= 2;
				// Bits past the end of values read as 0, so a partial last group is filled on the
				// right; e.g. 14 bits give two characters, the second holding bits 12 and 13
				// followed by ten zeros.
				if(i*12+j < this.values.size()) {
					Byte bitVal = (Byte)this.values.get(i*12+j);
					if(bitVal.byteValue()!=0)
						result[i] ++;
				}
				
			}
		}
		
		// Length is numDataChar, so this is an empty array when no method applied.
		return result;
	}
	
	//确定编码方式
	//通过判定GS1Message中的AI来区别方式
	private int processEncodeMethodType () {
		
		//如果msg不存在或GS1Message为空，即为ENCODE_METHODE_NONE形式。
		if(this.gs1Msg == null || this.gs1Msg.getElementNum()==0)
			return ENCODE_METHODE_NONE;
		
		// Within the AI 01 branch the order of checks matters: a two-element message with AI 3103
		// and a value up to 32767 also fits the 0111 group, but takes 0100 because that test runs
		// first.
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		//如果GS1Message中的第一个AI为"01"(即为GTIN),则为ENCODE_METHODE_0100、ENCODE_METHODE_0101等
		//其中又分为很多子类，通过函数判定
		if(firstElem.getAIStr().equals("01")) {
			//判定encode method为ENCODE_METHODE_0100
			if(isValidMethod0100()) 
				return ENCODE_METHODE_0100;
			
			//判定encode method为ENCODE_METHODE_0101
			if(this.isValidMethod0101()) 
				return ENCODE_METHODE_0101;
			
			//判定encode method为ENCODE_METHODE_0111Group的子类
			int groupMethod = this.getEncodeMethod0111Group();
			// NONE here only means no 0111 variant fits; the remaining tests follow, and method 1
			// takes any AI 01 message that none of them accept.
			if(groupMethod != ENCODE_METHODE_NONE)
				return groupMethod;
			
			//判定encode method为ENCODE_METHODE_01100
			if(this.isValidMethod01100())
				return ENCODE_METHODE_01100;
			
			//判定encode method为ENCODE_METHODE_01101
			if(this.isValidMethod01101())
				return ENCODE_METHODE_01101;
			
			//如果都不满足，则默认为ENCODE_METHODE_1
			return ENCODE_METHODE_1;
		}
		
		//如果GS1Message中的第一个AI不为"01"(即为GTIN),则为ENCODE_METHODE_00。
		return ENCODE_METHODE_00;
		
	}
	
	//编码数据
	//对数据进行编码，并将结果放入values中。
	private void encodeMessage (boolean linkageFlag) {
		
		// With no method nothing is written, not even the linkage bit.
		if( encodeMethodType == ENCODE_METHODE_NONE)
			return;
		
		//将LinkageFlag bit位加入到values中(因为编码中的所有行为必须都为LinkageFlag bit位存在为基础)
		values.add(new Byte(linkageFlag?(byte)1:(byte)0));
		
		// Each branch writes after the linkage bit, so every method field begins at index 1.
		if(encodeMethodType == ENCODE_METHODE_1) {
			encodeMessageWithMethod1();
		}
		else if(encodeMethodType == ENCODE_METHODE_00) {
			encodeMessageWithMethod00();
		}
		else if(encodeMethodType == ENCODE_METHODE_0100) {
			encodeMessageWithMethod0100();
		}
		else if(encodeMethodType == ENCODE_METHODE_0101) {
			encodeMessageWithMethod0101();
		}
		else if(encodeMethodType == ENCODE_METHODE_01100) {
			encodeMessageWithMethod01100();
		}
		else if(encodeMethodType == ENCODE_METHODE_01101) {
			encodeMessageWithMethod01101();
		}
		else if(encodeMethodType == ENCODE_METHODE_0111000) {
			encodeMessageWithMethod0111Group("0111000");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111001) {
			encodeMessageWithMethod0111Group("0111001");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111010) {
			encodeMessageWithMethod0111Group("0111010");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111011) {
			encodeMessageWithMethod0111Group("0111011");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111100) {
			encodeMessageWithMethod0111Group("0111100");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111101) {
			encodeMessageWithMethod0111Group("0111101");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111110) {
			encodeMessageWithMethod0111Group("0111110");
		}
		else if(encodeMethodType == ENCODE_METHODE_0111111) {
			encodeMessageWithMethod0111Group("0111111");
		}
		
		//进行编码后的统计(统计bit位转为字符后的个数)
		numDataChar = this.values.size()/12;
		if(this.values.size()%12 != 0) {
			numDataChar ++;
		}
		
	}
	
	/**
	 * Layout: linkage bit, method bit 1, two reserved bits at indices 2 and 3, four bits for the
	 * first AI 01 digit, 40 bits for the next twelve digits, then the compacted remaining
	 * elements.
	 */
	private void encodeMessageWithMethod1() {
		
		//对encode method进行编码
		encodeEncodationMethodField("1");
		//为“variable length symbol bit field”预留bit位
		encodeWithNumber(0,2);
		
		//对第一个AI带来的数据进行编码
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		// The first 13 digits are written, digit 0 in 4 bits; characters after index 12 are not
		// written.
		encodeAI01WithFirstCharacter(firstElem.getDataContent());
		
		// Without further elements too, as the padding may have to fill a stacked symbol's last row.
		if(this.gs1Msg.getElementNum()>0) {
			//对剩余数据通过general purpose data compaction进行压缩编码
			ArrayList dataSeq = this.gs1Msg.parseElementsToDataSeq(1);
			// On null the method returns before the reserved bits are patched, so they stay 0.
			if(dataSeq == null)
				return;

			processGeneralPurposeDataCompaction(dataSeq);
		}
		
		//调整“variable length symbol bit field”中的参数
		updateVariableLengthSymbolBitField(2);
		
	}
	
	/**
	 * Layout: linkage bit, method bits 00 at indices 1 and 2, reserved bits at 3 and 4 (hence the
	 * offset 3 passed below), then the compacted message.
	 */
	private void encodeMessageWithMethod00() {
		
		//对encode method进行编码
		encodeEncodationMethodField("00");
		//为“variable length symbol bit field”预留bit位
		this.encodeWithNumber(0,2);
		
		if(this.gs1Msg.getElementNum()>0) {
			//对剩余数据通过general purpose data compaction进行压缩编码
			ArrayList dataSeq = this.gs1Msg.parseElementsToDataSeq(0);
			if(dataSeq == null)
				return;
			
			this.processGeneralPurposeDataCompaction(dataSeq);
		}
		
		//调整“variable length symbol bit field”中的参数
		this.updateVariableLengthSymbolBitField(3);
		
	}
	
	//判定GS1Msg是否为ENCODE_METHODE_0100的格式
	private boolean isValidMethod0100() {
	
		//在数据expanded范围内，以下情况不属于ENCODE_METHODE_0100
		if(this.gs1Msg.getElementNum() != 2)
			return false;
			
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		if(!firstElem.getAIStr().equals("01"))
			return false;
		// The fixed-field methods drop digit 0 of AI 01 through encodeAI01WithoutFirstCharacter,
		// so they accept only a leading '9'.
		if(firstElem.getDataContent().charAt(0) != '9')
			return false;
			
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		if(!secondElem.getAIStr().equals("3103"))
			return false;
		
		try{
			int value = Integer.parseInt(secondElem.getDataContent());
			if(value > 32767)
				return false;
		}
		catch (Exception e) {
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Fixed 60 bits: linkage, 0100, 40 bits for AI 01 digits 1 to 12, 15 bits of weight; there is
	 * no reserved field or padding, as 60 bits make exactly five characters.
	 */
	private void encodeMessageWithMethod0100() {
		
		//对encode method进行编码
		encodeEncodationMethodField("0100");
		
		//对第一个AI带来的数据进行编码
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		encodeAI01WithoutFirstCharacter(firstElem.getDataContent());
		
		//对第二个AI带来的数据进行编码
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		int val = 0;
		// Already checked by isValidMethod0100, so the default 0 is not used when this method was
		// chosen.
		try{
			val = Integer.parseInt(secondElem.getDataContent());
		}
		catch (Exception e){
			
		}
		// E.g. data 001234 parses to 1234, written as 000010011010010.
		encodeWithNumber(val,15);
	}
	
	/**
	 * Accepts AI 3202 up to 9999 or AI 3203 up to 22767; with the 10000 added for 3203 in
	 * encodeMessageWithMethod0101, both fit 15 bits, the largest being 22767 + 10000 = 32767.
	 */
	private boolean isValidMethod0101() {
		
		//在数据expanded范围内，以下情况不属于ENCODE_METHODE_0101
		if(this.gs1Msg.getElementNum() != 2)
			return false;
			
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		if(!firstElem.getAIStr().equals("01"))
			return false;
		if(firstElem.getDataContent().charAt(0) != '9')
			return false;
			
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		try {
			if(secondElem.getAIStr().equals("3202")) {
				int value = Integer.parseInt(secondElem.getDataContent());	
				if(value > 9999)
					return false;
			}
			else if(secondElem.getAIStr().equals("3203")) {
				int value = Integer.parseInt(secondElem.getDataContent());
				if(value > 22767)
					return false;
			}
			else
				return false;
		}
		catch(Exception e) {
			return false;
		}
		
		return true;
		
	}
	
	private void encodeMessageWithMethod0101() {
		
		//对encode method进行编码
		encodeEncodationMethodField("0101");
		
		//对第一个AI带来的数据进行编码
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		encodeAI01WithoutFirstCharacter(firstElem.getDataContent());
		
		//对第二个AI带来的数据进行编码
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		int val = 0;
		try {
			val = Integer.parseInt(secondElem.getDataContent());
			// 3202 values stay within 0..9999 and 3203 values land in 10000..32767, so the 15-bit
			// value alone shows which AI was used.
			if(secondElem.getAIStr().equals("3203"))
				val += 10000;
		}
		catch(Exception e) {
			
		}
		encodeWithNumber(val,15);
		
	}
	
	/**
	 * Needs AI 01 starting with '9' and a second AI from 3920 to 3923; any number of further
	 * elements is allowed and goes to compaction.
	 */
	private boolean isValidMethod01100() {
		
		//如果AI的数量少于2个，则不为ENCODE_METHODE_01100
		if(this.gs1Msg.getElementNum()<2)
			return false;
			
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		if(!firstElem.getAIStr().equals("01"))
			return false;
		if(firstElem.getDataContent().charAt(0) != '9')
			return false;
			
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		if( secondElem.getAIStr().equals("3920") ||
			secondElem.getAIStr().equals("3921") ||
			secondElem.getAIStr().equals("3922") ||
			secondElem.getAIStr().equals("3923") ) 
		{
			return true;
		}
		else
			return false;
		
	}
	
	/**
	 * Layout: linkage, 01100 at indices 1 to 5, reserved bits at 6 and 7 (offset 6 below), 40 bits
	 * of AI 01, 2 bits for the AI's last digit, then compacted data.
	 */
	private void encodeMessageWithMethod01100() {
		
		//对encode method进行编码
		encodeEncodationMethodField("01100");
		
		//为“variable length symbol bit field”预留bit位
		encodeWithNumber(0,2);
		
		//对第一个AI带来的数据进行编码
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		encodeAI01WithoutFirstCharacter(firstElem.getDataContent());
		
		//对第二个AI带来的数据进行编码
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		//进行AI(3920~3923)后第四位数字的编码
		int val = (secondElem.getAIStr().charAt(3)-'0');
		// The last AI digit is 0 to 3 here, e.g. AI 3922 writes 10.
		encodeWithNumber(val%4,2);
		
		//将第二个AI的数据与后续AI的数据进行连接后编码
		ArrayList dataSeq = new ArrayList();
		// Characters become Integer code points, the form compaction compares against '0', 'A' and
		// FNC1.
		String tmpData = secondElem.getDataContent();
		for(int i=0;i<tmpData.length();i++) {
			dataSeq.add(new Integer(tmpData.charAt(i)));
		}
		// FNC1 separates the second element's data from later elements and is only added when
		// later elements exist.
		if(this.gs1Msg.getElementNum()>2) {
			dataSeq.add(new Integer(GS1Message.CODEWORD_FNC1));
			ArrayList laterData = this.gs1Msg.parseElementsToDataSeq(2);
			if(laterData != null) {
				for(int j=0;j<laterData.size();j++)
					dataSeq.add(laterData.get(j));
			}
		}
		//对编码后的数字序列进行编码
		processGeneralPurposeDataCompaction(dataSeq);
		
		//调整“variable length symbol bit field”中的参数
		updateVariableLengthSymbolBitField(6);
	
	}
	
	private boolean isValidMethod01101() {
		
		//如果AI的数量少于2个，则不为ENCODE_METHODE_01101
		if(this.gs1Msg.getElementNum()<2)
			return false;
			
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		if(!firstElem.getAIStr().equals("01"))
			return false;
		if(firstElem.getDataContent().charAt(0) != '9')
			return false;
			
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		if( secondElem.getAIStr().equals("3930") ||
			secondElem.getAIStr().equals("3931") ||
			secondElem.getAIStr().equals("3932") ||
			secondElem.getAIStr().equals("3933") ) 
		{
			return true;
		}
		else
			return false;
		
	}
	
	/**
	 * Same layout as 01100 plus a 10-bit field after the AI digit, so compaction starts from the
	 * fourth data character.
	 */
	private void encodeMessageWithMethod01101() {
		//对encode method进行编码
		encodeEncodationMethodField("01101");
		
		//为“variable length symbol bit field”预留bit位
		encodeWithNumber(0,2);
		
		//对第一个AI带来的数据进行编码
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		encodeAI01WithoutFirstCharacter(firstElem.getDataContent());
		
		//对第二个AI带来的数据进行编码
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		//进行AI(3930~3933)后第四位数字的编码
		int val = (secondElem.getAIStr().charAt(3)-'0');
		encodeWithNumber(val%4,2);
		
		//取第二个AI数据的前3位数字带入来进行编码
		String tmpData = secondElem.getDataContent();
		// Three digits give at most 999, which fits 10 bits; e.g. 456 is written as 0111001000.
		int currencyCode = (tmpData.charAt(0)-'0')*100+(tmpData.charAt(1)-'0')*10+(tmpData.charAt(2)-'0');
		encodeWithNumber(currencyCode,10);
		
		//将剩余数据与后面AI数据的结果进行连接，交由下面函数进行编码
		ArrayList dataSeq = new ArrayList();
		for(int i=3;i<tmpData.length();i++) {
			dataSeq.add(new Integer(tmpData.charAt(i)));
		}
		if(this.gs1Msg.getElementNum()>2) {
			dataSeq.add(new Integer(GS1Message.CODEWORD_FNC1));
			ArrayList laterData = this.gs1Msg.parseElementsToDataSeq(2);
			if(laterData != null) {
				for(int j=0;j<laterData.size();j++)
					dataSeq.add(laterData.get(j));
			}
		}
		//对编码后的数字序列进行编码
		this.processGeneralPurposeDataCompaction(dataSeq);
		
		//调整“variable length symbol bit field”中的参数
		this.updateVariableLengthSymbolBitField(6);
	}
	
	//检测是否满足ENCODE_METHODE_0111GROUP的类别，如果满足通过返回值确定具体的类别
	private int getEncodeMethod0111Group() {
		
		if(this.gs1Msg.getElementNum()<2)
			return ENCODE_METHODE_NONE;
		if(this.gs1Msg.getElementNum()>3)
			return ENCODE_METHODE_NONE;
			
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		if(!firstElem.getAIStr().equals("01"))
			return ENCODE_METHODE_NONE;
		if(firstElem.getDataContent().charAt(0) != '9')
			return ENCODE_METHODE_NONE;
		
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		// The 20-bit field holds the weight's last AI digit and at most 99999.
		try {
			// This runs before the AI test, so unparsable data rejects the group whatever the AI.
			if(Integer.parseInt(secondElem.getDataContent()) > 99999)
				return ENCODE_METHODE_NONE;
		}
		catch(Exception e) {
			return ENCODE_METHODE_NONE;
		}
		if( secondElem.getAIStr().equals("3100") ||
			secondElem.getAIStr().equals("3101") ||
			secondElem.getAIStr().equals("3102") ||
			secondElem.getAIStr().equals("3103") ||
			secondElem.getAIStr().equals("3104") ||
			secondElem.getAIStr().equals("3105") ||
			secondElem.getAIStr().equals("3106") ||
			secondElem.getAIStr().equals("3107") ||
			secondElem.getAIStr().equals("3108") ||
			secondElem.getAIStr().equals("3109") ) 
		{
			// Two elements here: no date, same method as with AI 11.
			if(this.gs1Msg.getElementNum()!=3)
				return ENCODE_METHODE_0111000;	
			else {
				GS1Element thirdElem = this.gs1Msg.getElementAtIndex(2);
				if(thirdElem.getAIStr().equals("11"))
					return ENCODE_METHODE_0111000;
				else if(thirdElem.getAIStr().equals("13"))
					return ENCODE_METHODE_0111010;
				else if(thirdElem.getAIStr().equals("15"))
					return ENCODE_METHODE_0111100;
				else if(thirdElem.getAIStr().equals("17"))
					return ENCODE_METHODE_0111110;
			}
		}
		else if( secondElem.getAIStr().equals("3200") ||
				 secondElem.getAIStr().equals("3201") ||
				 secondElem.getAIStr().equals("3202") ||
				 secondElem.getAIStr().equals("3203") ||
				 secondElem.getAIStr().equals("3204") ||
				 secondElem.getAIStr().equals("3205") ||
				 secondElem.getAIStr().equals("3206") ||
				 secondElem.getAIStr().equals("3207") ||
				 secondElem.getAIStr().equals("3208") ||
				 secondElem.getAIStr().equals("3209") ) 
		{
			if(this.gs1Msg.getElementNum()!=3)
				return ENCODE_METHODE_0111001;	
			else {
				GS1Element thirdElem = this.gs1Msg.getElementAtIndex(2);
				if(thirdElem.getAIStr().equals("11"))
					return ENCODE_METHODE_0111001;
				if(thirdElem.getAIStr().equals("13"))
					return ENCODE_METHODE_0111011;
				else if(thirdElem.getAIStr().equals("15"))
					return ENCODE_METHODE_0111101;
				else if(thirdElem.getAIStr().equals("17"))
					return ENCODE_METHODE_0111111;
			}
		}
		else 
			return ENCODE_METHODE_NONE;
		
		// Reached when a third element exists but its AI is none of 11, 13, 15 or 17.
		return ENCODE_METHODE_NONE;
		
	}
	
	/**
	 * Fixed 84 bits: linkage, 7 method bits, 40 bits of AI 01, 20 bits of weight, 16 bits of date,
	 * exactly seven characters.
	 */
	private void encodeMessageWithMethod0111Group(String strMethod) {
		
		//对encode method进行编码
		encodeEncodationMethodField(strMethod);
		
		//对第一个AI带来的数据进行编码
		GS1Element firstElem = this.gs1Msg.getElementAtIndex(0);
		encodeAI01WithoutFirstCharacter(firstElem.getDataContent());
		
		//将第二个AI的第四位数字与其数据合并，占20bit位进行编码
		GS1Element secondElem = this.gs1Msg.getElementAtIndex(1);
		int val = 0;
		try {
			// E.g. AI 3103 with data 012345 gives 3*100000 + 12345 = 312345; the largest, 999999,
			// stays below 2^20 = 1048576.
			val += (secondElem.getAIStr().charAt(3)-'0')*100000;
			val += Integer.parseInt(secondElem.getDataContent())%100000;
		}
		catch(Exception e) {
			
		}
		encodeWithNumber(val,20);
		
		//对第三个AI(YYMMDD格式)进行编码
		int dateVal = 0;
		if(this.gs1Msg.getElementNum()==3) {
			String dateStr = this.gs1Msg.getElementAtIndex(2).getDataContent();
			int yy = (dateStr.charAt(0)-'0')*10 + (dateStr.charAt(1)-'0');
			int mm = (dateStr.charAt(2)-'0')*10 + (dateStr.charAt(3)-'0');
			int dd = (dateStr.charAt(4)-'0')*10 + (dateStr.charAt(5)-'0');
			// Each year spans 12*32 = 384 values and each month 32, so the largest value for
			// fields up to 99, 12 and 31 is 99*384 + 11*32 + 31 = 38399, inside 16 bits.
			dateVal = yy*384 + (mm-1)*32 + dd;
		}
		else {
			// 38400 is one above the largest date value, so the no-date case cannot collide with a
			// date.
			dateVal = 128*300;
		}
		encodeWithNumber(dateVal,16);
		
	}
	
	//对“encodation method field”编码
	private void encodeEncodationMethodField(String bitStr) {
		
		// Any character other than '0' writes a 1.
		for(int i=0;i<bitStr.length();i++) {
			byte val = (bitStr.charAt(i)=='0')?(byte)0:(byte)1;
			values.add(new Byte(val));
		}
		
	}
	
	/**
	 * Appends val as bitNum bits, most significant first; only the low bitNum bits are kept, e.g.
	 * val 20 with bitNum 4 writes 0100, and bitNum 0 writes nothing.
	 */
	private void encodeWithNumber(int val,int bitNum) {
		
		byte[] bits = new byte[bitNum];
		
		for(int i=0;i<bitNum;i++) {
			bits[bitNum-1-i] = (byte)(val%2);
			val /= 2;
		}
		
		for(int i=0;i<bitNum;i++) {
			values.add(new Byte(bits[i]));
		}
		
	}
	
	//以数字编码的形式对"AI(01)"的第一个数字进行编码。
	private void encodeAI01WithFirstCharacter (String strAI01) {
		
		// Digit 0 gets 4 bits of its own, enough for 0 to 9.
		encodeWithNumber(strAI01.charAt(0)-'0' , 4);
		encodeAI01WithoutFirstCharacter(strAI01);
		
	}
	
	//以数字编码的形式对"AI(01)"除第一个数字的其他数字进行编码。
	private void encodeAI01WithoutFirstCharacter (String strAI01) {
		
		// Groups digits 1-3, 4-6, 7-9 and 10-12, each 0 to 999 in 10 bits; e.g. digits 1, 2, 3
		// become 123, written as 0001111011.
		for(int idx=1;idx<12;idx+=3) {
			int value = (strAI01.charAt(idx)-'0')*100 + (strAI01.charAt(idx+1)-'0')*10 + (strAI01.charAt(idx+2)-'0');
			encodeWithNumber( value , 10);
		}
		
	}
	
	//更新“variable length symbol	bit field”中的数字
	private void updateVariableLengthSymbolBitField (int offset) {
		
		// Runs after compaction has padded values to whole characters, so this division is the
		// exact count; the reserved bits were written as 0, so only 1s need setting and the list
		// length does not change.
		int dataNum = this.values.size()/12 ;		
	
		//根据具体情况替换掉不同方式中的相应bit位
		if(dataNum %2 == 0) {
			// First reserved bit becomes 1 for an even count, e.g. 96 bits give 8 characters.
			values.remove(offset);
			values.add(offset,new Byte((byte)1));
		}
		
		// Second reserved bit becomes 1 above 13 characters; 14 characters set both.
		if(dataNum > 13) {
			values.remove(offset+1);
			values.add(offset+1,new Byte((byte)1));
		}
	
	}
 
	//通过general purpose data compaction方式进行数据编码
	void processGeneralPurposeDataCompaction(ArrayList dataSeq) {
		
		int offset = 0;
		int currEncodeMode = NUMERIC_ENCODATION;
		
		boolean remainedLastDigit = false;
		int remainedLastDigitValue = 0;
		
		while(offset < dataSeq.size()) {
			if(currEncodeMode == NUMERIC_ENCODATION) {
				if( offset < dataSeq.size()-1 ) {
					int currCharVal = ((Integer)dataSeq.get(offset)).intValue();
					int nextCharVal = ((Integer)dataSeq.get(offset+1)).intValue();
					if(isNumericOrFNC1Character(currCharVal) && isNumericOrFNC1Character(nextCharVal)) {
						
						// FNC1 counts as 10 in the pair value 11*v0+v1+8; e.g. '1','2' gives
						// 11+2+8 = 21 and '0' followed by FNC1 gives 18, the added 8 keeping pairs
						// above the 4-bit latch 0000.
						int v0 = ((currCharVal == GS1Message.CODEWORD_FNC1) ? 10 : currCharVal-'0');
						int v1 = ((nextCharVal == GS1Message.CODEWORD_FNC1) ? 10 : nextCharVal-'0');
										
						encodeWithNumber(11*v0+v1+8,7);
						offset += 2;	
					}
					else {
						currEncodeMode = ALPHANUMERIC_ENCODATION;
						// Latch to alphanumeric; offset stays, so the pair's first character is
						// encoded in that mode.
						encodeWithNumber(0,4);
					}
				}
				else {
					int currCharVal = ((Integer)dataSeq.get(offset)).intValue();
					if(!isNumericCharacter(currCharVal)) {
						currEncodeMode = ALPHANUMERIC_ENCODATION;
						encodeWithNumber(0,4);
					}
					else {
						// A lone final digit cannot form a pair, so it is held back and written
						// during padding, once the free bits are known.
						remainedLastDigit = true;
						remainedLastDigitValue = currCharVal-'0';
						offset += 1;
					}
					
				}
			}
			else if(currEncodeMode == ALPHANUMERIC_ENCODATION) {
				
				int currCharVal = ((Integer)dataSeq.get(offset)).intValue();
				
				// FNC1 writes 01111 and stays in this mode.
				if(currCharVal == GS1Message.CODEWORD_FNC1) {
					encodeWithNumber(15,5);
					offset += 1;
				}
				else if(!isAlphanumericCharacter(currCharVal)) {
					currEncodeMode = ISOIEC646_ENCODATION;
					// Latch 00100 to ISO/IEC 646 without consuming the character.
					encodeWithNumber(4,5);
				}
				else if( offset+5 < dataSeq.size() && isNumericSequence(dataSeq , offset, 6) ) {
					currEncodeMode = NUMERIC_ENCODATION;
					encodeWithNumber(0,3);
				}
				else if(offset+3 == dataSeq.size()-1 && isNumericSequence(dataSeq , offset, 4)) {
					currEncodeMode = NUMERIC_ENCODATION;
					encodeWithNumber(0,3);
				}
				else if(offset+4 == dataSeq.size()-1 && isNumericSequence(dataSeq , offset, 5)) {
					currEncodeMode = NUMERIC_ENCODATION;
					encodeWithNumber(0,3);
				}
				else {
					// Only alphanumeric characters reach here, so encodeCharInAlphanumericMode
					// always writes bits.
					encodeCharInAlphanumericMode(currCharVal);
					offset += 1;
				}
				
			}
			else if(currEncodeMode == ISOIEC646_ENCODATION) {
				
				int currCharVal = ((Integer)dataSeq.get(offset)).intValue();
				
				if(currCharVal == GS1Message.CODEWORD_FNC1) {
					encodeWithNumber(15,5);
					offset += 1;
				}
				else if(offset+9 < dataSeq.size() ) {
					if(isNumericSequence(dataSeq,offset,4) && isAlphanumericSequence(dataSeq,offset,10)) {
							currEncodeMode = NUMERIC_ENCODATION;
							encodeWithNumber(0,3);
					}
					else if(isAlphanumericSequence(dataSeq,offset,10)) {
						currEncodeMode = ALPHANUMERIC_ENCODATION;
						encodeWithNumber(4,5);
					}
					else {
						encodeCharInISOIEC646Mode(currCharVal);
						offset += 1;
					}
				}
				else {
					
					// Fewer than ten left: stay in this mode unless all the rest is alphanumeric,
					// then switch to numeric on four digits or to alphanumeric when at least five
					// remain.
					int remained = dataSeq.size() - offset;
					
					if(!isAlphanumericSequence(dataSeq,offset,remained)) {
						encodeCharInISOIEC646Mode(currCharVal);
						offset += 1;
					}
					else if(offset+3<dataSeq.size()&&isNumericSequence(dataSeq,offset,4)) {
						currEncodeMode = NUMERIC_ENCODATION;
						encodeWithNumber(0,3);
					}
					else if(offset+4<dataSeq.size()&&isAlphanumericSequence(dataSeq,offset,remained)) {
						currEncodeMode = ALPHANUMERIC_ENCODATION;
						encodeWithNumber(4,5);
					}
					else {
						encodeCharInISOIEC646Mode(currCharVal);
						offset += 1;
					}
					
				}
			}
			else {//在所有可编码模式下，都无法进行编码的时候，则进行break
				break;
			}
		}
		
		//填充到合适的位数去
		int codewordsNumber = this.values.size()/12;
		if(this.values.size()%12 != 0)
			codewordsNumber++;
		
		if(remainedLastDigit==true) {
			
			// The held digit needs at least 4 free bits; e.g. 50 bits give 5 characters with 10
			// free, while 59 bits leave 1 and add a sixth character.
			int remBits = codewordsNumber * 12 - this.values.size();
			if(remBits<4)
				codewordsNumber += 1;
			codewordsNumber = fillLastRow(codewordsNumber);
			remBits = codewordsNumber * 12 - this.values.size();
			// With 7 or more free bits the digit is paired with FNC1 as 10, e.g. 5 gives 5*11+10+8
			// = 73; otherwise it takes 4 bits as digit+1, e.g. 6.
			if(remBits>=7)
				encodeWithNumber( remainedLastDigitValue*11+10+8 , 7);
			else
				encodeWithNumber( remainedLastDigitValue+1 , 4);
		
		}
		// Also covers the no-digit case; after the call above this adds nothing, as (count+2) %
		// segmentWidth cannot again be 1.
		codewordsNumber = fillLastRow(codewordsNumber);
		
		int padBitNum = codewordsNumber*12-this.values.size();
		
		if( padBitNum > 0 ) {
			// Numeric mode first writes 0000, or only zeros if fewer than 4 bits are free, before
			// the 00100 filler.
			if(currEncodeMode == NUMERIC_ENCODATION) {
				if(padBitNum < 4) {
					encodeWithNumber(0,padBitNum);
					padBitNum = 0;
				}
				else {
					encodeWithNumber(0,4);	
				}
				// padBitNum may go below 0 here, which skips the filler below.
				padBitNum -= 4;
			}
			if(padBitNum>0) {
			
				// Fills 00100 per five bits; a shorter tail writes the leading bits of 00100 (0,
				// 00, 001, 0010). E.g. 30 free bits in numeric mode give 0000, five times 00100,
				// then one 0.
				int cnt = padBitNum/5;
				int remained = padBitNum%5;
				
				for(int i=0;i<cnt;i++) {
					encodeWithNumber(4,5);
				}
				
				switch(remained) {
					case 1:encodeWithNumber(0,1);break;
					case 2:encodeWithNumber(0,2);break;
					case 3:encodeWithNumber(1,3);break;
					case 4:encodeWithNumber(2,4);break;
					default:break;
				}
				
			}
		}
		
	}

	/**
	 * The data character count, one more where the check character and the data characters
	 * would leave a single segment in the last row of a stacked symbol.
	 */
	private int fillLastRow(int count) {
		// E.g. segmentWidth 4 and count 8: 8 + 1 = 9 leaves remainder 1, so 9 is returned and 10
		// characters fill rows of 4, 4 and 2 instead of 4, 4 and 1.
		return (segmentWidth > 0 && (count + 1) % segmentWidth == 1) ? count + 1 : count;
	}

	boolean isNumericCharacter(int charVal) {
		
		if(charVal < '0' || charVal > '9')
			return false;
		return true;
		
	}
	
	boolean isNumericOrFNC1Character (int charVal) {
		
		// FNC1 passes as a digit, letting numeric mode pair it with a digit.
		if((charVal < '0' || charVal > '9')&&(charVal!=GS1Message.CODEWORD_FNC1))
			return false;
		return true;
		
	}
	
	//判定的时候是从offset索引往后的时候
	boolean isNumericSequence(ArrayList dataSeq , int offset , int length) {
		
		// Throws if offset+length passes the end; every caller bounds it first.
		for(int i=0;i<length;i++) {
			int val = ((Integer)dataSeq.get(offset+i)).intValue();
			if(!this.isNumericCharacter(val))
				return false;
		}
		return true;
		
	}
	
	boolean isAlphanumericCharacter(int charVal) {
		
		// Exactly the characters encodeCharInAlphanumericMode has codes for.
		if( (charVal>='0'&&charVal<='9') || (charVal>='A'&&charVal<='Z') || 
			charVal=='*' || charVal==',' || charVal=='-' || charVal=='.' || charVal=='/') 
				return true;
		return false;
		
	}
	
	//判定的时候是从offset索引往后的时候
	boolean isAlphanumericSequence(ArrayList dataSeq , int offset , int length) {
		
		for(int i=0;i<length;i++) {
			int val = ((Integer)dataSeq.get(offset+i)).intValue();
			if(!this.isAlphanumericCharacter(val))
				return false;
		}
		return true;
		
	}
	
	/**
	 * Digits take 5 bits (5 to 14) and the rest 6 bits (letters 32 to 57, symbols 58 to 62); a
	 * character outside the set writes nothing.
	 */
	void encodeCharInAlphanumericMode(int currCharVal) {
		
		if(currCharVal>='0' && currCharVal<='9') 
			encodeWithNumber( currCharVal-'0'+5, 5);
		else if(currCharVal>='A' && currCharVal<='Z')
			encodeWithNumber( currCharVal-'A'+32, 6);
		else if(currCharVal=='*')
			encodeWithNumber( 58, 6);
		else if(currCharVal==',')
			encodeWithNumber( 59, 6);
		else if(currCharVal=='-')
			encodeWithNumber( 60, 6);
		else if(currCharVal=='.')
			encodeWithNumber( 61, 6);
		else if(currCharVal=='/')
			encodeWithNumber( 62, 6);
		
	}
	
	/**
	 * Digits take 5 bits, letters 7 bits (A-Z 64 to 89, a-z 90 to 115), punctuation and space 8
	 * bits from 232 to 252, e.g. '%' gives 37+197 = 234 and '/' 47+197 = 244; other characters
	 * write no bits, though callers still advance offset.
	 */
	void encodeCharInISOIEC646Mode(int currCharVal) {
		
		if(currCharVal>='0' && currCharVal<='9') 
			encodeWithNumber( currCharVal-'0'+5, 5);
		else if(currCharVal>='A' && currCharVal<='Z')
			encodeWithNumber( currCharVal-'A'+64, 7);
		else if(currCharVal>='a' && currCharVal<='z')
			encodeWithNumber( currCharVal-'a'+90, 7);
		else if(currCharVal=='!')
			encodeWithNumber( 232, 8);
		else if(currCharVal=='"')
			encodeWithNumber( 233, 8);
		else if(currCharVal>='%' && currCharVal<='/')
			encodeWithNumber( currCharVal+197, 8);
		else if(currCharVal==':')
			encodeWithNumber( 245, 8);
		else if(currCharVal==';')
			encodeWithNumber( 246, 8);
		else if(currCharVal=='<')
			encodeWithNumber( 247, 8);
		else if(currCharVal=='=')
			encodeWithNumber( 248, 8);
		else if(currCharVal=='>')
			encodeWithNumber( 249, 8);
		else if(currCharVal=='?')
			encodeWithNumber( 250, 8);
		else if(currCharVal=='_')
			encodeWithNumber( 251, 8);
		else if(currCharVal==' ')
			encodeWithNumber( 252, 8);
		
	}
	
}
