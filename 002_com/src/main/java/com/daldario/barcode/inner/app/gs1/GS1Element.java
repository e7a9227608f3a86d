/*
 * Holds one application identifier string and its data content, both set by the constructor and
 * only read back through the getters.
 */
package com.daldario.barcode.inner.app.gs1;

/** One application identifier with its data content. */
public class GS1Element
{
	private String aiStr;
	private String dataContent;

	public GS1Element(String aiStr, String dataContent)
	{
		this.aiStr = aiStr;
		this.dataContent = dataContent;
	}

	public String getAIStr()
	{
		return aiStr;
	}

	public String getDataContent()
	{
		return dataContent;
	}
}
