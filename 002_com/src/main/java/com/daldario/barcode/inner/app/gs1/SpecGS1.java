package com.daldario.barcode.inner.app.gs1;

public class SpecGS1
{
	/** Required data content length for each AI. A length of "0" means variable length,
	 *  and a trailing 'x' in the AI matches any digit. */
	private static String[][] GS1_AI_LENGTH = {{"00", "18"},
												{"01", "14"},
												{"02", "14"},
												{"10", "0"},//VL
												{"11", "6"},
												{"12", "6"},
												{"13", "6"},
												{"15", "6"},
												{"17", "6"},
												{"20", "2"},
												{"21", "0"},//VL
												{"22", "0"},//VL
												{"240", "0"},//VL
												{"241", "0"},//VL
												{"242", "0"},//VL
												{"243", "0"},//VL
												{"250", "0"},//VL
												{"251", "0"},//VL
												{"253", "0"},//VL
												{"254", "0"},//VL
												{"255", "0"},//VL
												{"30", "0"},//VL
												{"310x", "6"},
												{"311x", "6"},
												{"312x", "6"},
												{"313x", "6"},
												{"314x", "6"},
												{"315x", "6"},
												{"316x", "6"},
												{"320x", "6"},
												{"321x", "6"},
												{"322x", "6"},
												{"323x", "6"},
												{"324x", "6"},
												{"325x", "6"},
												{"326x", "6"},
												{"327x", "6"},
												{"328x", "6"},
												{"329x", "6"},
												{"330x", "6"},
												{"331x", "6"},
												{"332x", "6"},
												{"333x", "6"},
												{"334x", "6"},
												{"335x", "6"},
												{"336x", "6"},
												{"337x", "6"},
												{"340x", "6"},
												{"341x", "6"},
												{"343x", "6"},
												{"344x", "6"},
												{"345x", "6"},
												{"346x", "6"},
												{"347x", "6"},
												{"348x", "6"},
												{"349x", "6"},
												{"350x", "6"},
												{"351x", "6"},
												{"352x", "6"},
												{"353x", "6"},
												{"354x", "6"},
												{"355x", "6"},
												{"356x", "6"},
												{"357x", "6"},
												{"360x", "6"},
												{"361x", "6"},
												{"362x", "6"},
												{"363x", "6"},
												{"364x", "6"},
												{"365x", "6"},
												{"366x", "6"},
												{"367x", "6"},
												{"368x", "6"},
												{"369x", "6"},
												{"37", "0"},//VL
												{"390x", "0"},//VL
												{"391x", "0"},//VL
												{"392x", "0"},//VL
												{"393x", "0"},//VL
												{"400", "0"},//VL
												{"401", "0"},//VL
												{"402", "0"},//VL
												{"403", "0"},//VL
												{"410", "13"},
												{"411", "13"},
												{"412", "13"},
												{"413", "13"},
												{"414", "13"},
												{"415", "13"},
												{"420", "0"},//VL
												};
												
	
	/** Return true if source data sequence is a valid GS1 message */
	public static boolean isValidGS1Message(int[] srcValSeq)
	{
		if(srcValSeq == null || srcValSeq.length == 0)
			return false;
		
		// Only the leading "(" is checked here, so a later full parse can still fail.
		if(srcValSeq[0] != '(')
			return false;
		
		return true;
	}
	
	/** If returned value is null, the input string is not a well-formatted GS1 message */
	public static GS1Message parseStringToGS1Message(String inputMessage)
	{
		if(inputMessage == null || inputMessage.length() == 0)
			return null;
		
		int[] srcValSeq = new int[inputMessage.length()];
		for(int i = 0; i < srcValSeq.length; i++)
			srcValSeq[i] = inputMessage.charAt(i);
		
		return parseStringToGS1Message(srcValSeq);
	}
	
	public static GS1Message parseStringToGS1Message(int[] srcValSeq)
	{
		if(srcValSeq == null || srcValSeq.length == 0)
			return null;
		
		if(srcValSeq[0] != '(')
			return null;
		
		GS1Message result = new GS1Message();
		String tmpAIStr = "";
		String tmpDataContent = "";
		boolean flagAI = false;
		
		for(int i = 0; i < srcValSeq.length; i++)
		{
			int currChar = srcValSeq[i];
			
			/* Initialize AI and data content fields to new element */
			if(currChar == '(')
			{
				// The "(" at position 0 finds both parts empty, so nothing is flushed.
				if(!tmpAIStr.equals("") || !tmpDataContent.equals(""))
				{
					boolean anyEmpty = tmpAIStr.equals("") || tmpDataContent.equals("");
					boolean bothEmpty = tmpAIStr.equals("") && tmpDataContent.equals("");
					// This is true only when both AI and data are non-empty. A half-filled
					// element, such as "(10)" directly followed by "(", is dropped without
					// validation.
					boolean validFlag = !(anyEmpty || bothEmpty);
					if(validFlag)
					{
						if(!isValidAIElement(tmpAIStr, tmpDataContent))
							return null;
						else
							result.addElement(new GS1Element(tmpAIStr, tmpDataContent));
					}
					
					tmpAIStr = "";
					tmpDataContent = "";
				}
				
				flagAI = true;
			}
			else if(currChar == ')')
				flagAI = false;
			else
			{
				// Characters between "(" and ")" build the AI and everything after ")" builds the
				// data, so a "(" inside data always starts a new element.
				if(flagAI)
					tmpAIStr += (char)currChar;
				else
					tmpDataContent += (char)currChar;
			}
		}
		/* Only the last element will get here */
		if(!flagAI)
		{
			// Input that ends inside an unclosed "(" returns null. A trailing element missing its
			// AI or data is dropped.
			boolean validFlag = !(tmpAIStr.equals("") || tmpDataContent.equals(""));
			if(validFlag)
			{
				if(!isValidAIElement(tmpAIStr, tmpDataContent))
					return null;
				else
					result.addElement(new GS1Element(tmpAIStr, tmpDataContent));
			}
		}
		else
			return null;
		
		return result;
	}
	
	private static boolean isValidAIElement(String strAI, String strDataContent)
	{
		if(strAI == null || strAI.length() == 0)
			return false;
		else if(strDataContent == null)
			return false;
		else
		{
			try
			{
				int ruleIdx = getRuleIndexByAI(strAI);
				// AIs absent from the table are accepted with data of any length.
				if(ruleIdx == -1)
					return true;
				else
				{							
					// A length of 0 accepts any length; otherwise the data must match exactly. For
					// example, AI "01" needs 14 characters, and "3103" matches "310x", which needs
					// 6.
					int reqLen = Integer.parseInt(GS1_AI_LENGTH[ruleIdx][1]);
					if(reqLen != 0 && reqLen != strDataContent.length())
						return false;
					else
						return true;
				}
			}
			catch(Exception e)
			{
				// Any exception during the check counts as an invalid element.
				return false;
			}
		}
	}
	
	/** Return the index of GS1_AI_LENGTH according to the string AI */
	private static int getRuleIndexByAI(String strAI)
	{
		if(strAI == null || strAI.length() == 0)
			return -1;
		else
		{
			for(int i = 0; i < GS1_AI_LENGTH.length; i++)
			{
				/* Only test rules whose AI length matches */
				if(strAI.length() == GS1_AI_LENGTH[i][0].length())
				{
					/* Check the string directly */
					if(GS1_AI_LENGTH[i][0].equals(strAI))
					{
						return i;
					}
					/* Check the AI ending with a digit placeholder */
					else if(GS1_AI_LENGTH[i][0].charAt(GS1_AI_LENGTH[i][0].length() - 1) == 'x')
					{
						boolean isSame = true;
						for(int j = 0; j < GS1_AI_LENGTH[i][0].length() - 1; j++)
						{
							if(strAI.charAt(j) != GS1_AI_LENGTH[i][0].charAt(j))
							{
								isSame = false;
								break;
							}
						}
						if(isSame)
						{
							// Only the final character is free and must be a digit, so "3105"
							// matches "310x" while "310A" does not. The first matching rule in
							// table order wins.
							if(strAI.charAt(strAI.length() - 1) >= '0' && strAI.charAt(strAI.length() - 1) <= '9')
								return i;
						}
					}
				}
			} /* for loop for testing all the rules */
			
			return -1;
		}
	}
}
