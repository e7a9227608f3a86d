/*
 * Builds and runs an SWT property page that edits the settings of one barcode report item in the
 * BIRT designer. buildUI lays out labelled combos and text fields in a two-column grid inside the
 * last child of the given parent. It hooks each control's focus-lost event to updateModel with a
 * string key. updateModel uses that key to copy the matching widget's value into the BarcodeItem
 * reached through the input stored by setInput, and updateUI copies every value from that item
 * back into the widgets. refresh and postElementEvent do nothing until buildUI has produced a live
 * content pane; refresh also reapplies the form toolkit's styling before reloading values.
 */
package com.fennovex.barcode.birt.views;

import com.fennovex.barcode.birt.BarcodeItem;

import java.util.List;

import org.eclipse.birt.report.designer.ui.views.attributes.AttributesUtil;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class BarcodeGeneralPage extends AttributesUtil.PageWrapper
{
	/**
	 * Created lazily by buildUI or refresh, whichever runs first, and released in dispose; the
	 * same toolkit creates the labels and later adapts the whole widget tree.
	 */
	protected FormToolkit toolkit;
	/**
	 * Holds whatever was passed to setInput. getItem resolves it to a BarcodeItem on every call
	 * instead of caching the item, so a new input is picked up the next time the widgets are read
	 * or written.
	 */
	protected Object input;
	/**
	 * The composite the page draws into. It stays null if buildUI found no child to use, and
	 * refresh and postElementEvent test it so they skip work before the UI exists or after it is
	 * disposed.
	 */
	protected Composite contentpane;

	/**
	 * The widget fields below are assigned in buildUI and read directly by updateModel and
	 * updateUI, so both of those rely on buildUI having built the content first.
	 */
	private Combo cmbBarcodeType;
	private Text txtData;
	private Combo cmbAddCheckSum;
	private Combo cmbCodabarStart;
	private Combo cmbCodabarStop;
	private Text txtI;
	private Text txtN;
	private Combo cmbCode39Extension;
	private Combo cmbCode39ShowStartStop;
	private Combo cmbCode128Codeset;
	private Combo cmbProcessTilde;
	private Text txtITF14BearerBarHori;
	private Text txtITF14BearerBarVert;
	private Text txtSuppData;
	private Text txtSupHeight;
	private Text txtSupSpace;
	private Combo cmbUPCENumber;
	private Combo cmbMSICheckSumType;
	private Text txtShortTallRatio;

	private Combo cmbDMDataMode;
	private Combo cmbDMFormatMode;
	private Combo cmbDMFNC1Mode;

	private Combo cmbPDFDataMode;
	private Combo cmbPDFECL;
	private Combo cmbPDFRowCount;
	private Combo cmbPDFColumnCount;
	private Combo cmbPDFTruncated;
	private Text txtPDFXYRatio;

	private Combo cmbQRDataMode;
	private Combo cmbQRECL;
	private Combo cmbQRFNC1Mode;
	private Combo cmbQRVersion;
	private Combo cmbStructureAppend;
	private Text txtSymbolCount;
	private Text txtSymbolIndex;
	private Text txtFileId;

	private Combo cmbUOM;
	private Text txtXModule;
	private Text txtYModule;
	private Text txtLeftMargin;
	private Text txtRightMargin;
	private Text txtTopMargin;
	private Text txtBottomMargin;
	private Text txtResolution;
	private Combo cmbRotate;
	private Combo cmbShowText;
	private Text txtTextFontFamily;
	private Combo txtTextFontStyle;
	private Text txtTextFontSize;
	private Text txtTextMargin;

    public void buildUI(Composite parent)
    {
        // Reuses a toolkit made earlier instead of creating a second one. With border style
        // SWT.NULL the toolkit adds no native border to what it creates; adaptFormStyle later
        // calls paintBordersFor so the fields still get drawn borders.
        if (toolkit == null)
        {
            toolkit = new FormToolkit(Display.getCurrent());
            toolkit.setBorderStyle(SWT.NULL);
        }
        Control[] children = parent.getChildren();
        // When parent has no children, nothing is built, contentpane stays null and every widget
        // field stays null.
        if (children != null && children.length > 0)
        {
            // Builds into the last child rather than into parent itself; the cast throws
            // ClassCastException if that child is not a Composite.
            contentpane = (Composite) children[children.length - 1];
            // Two columns: every row below is a label followed by its control, while sections and
            // empty rows span both columns. Adding a control without its label, or a label without
            // a control, shifts every later row by one cell.
            GridLayout layout = new GridLayout(2, false);
            layout.marginLeft=8;
            layout.verticalSpacing=12;
            contentpane.setLayout(layout);

            // "Barcode Basic Settings: "
            addSection(contentpane, "Barcode Basic Settings: ");

            //"Barcode Type: "
            toolkit.createLabel(contentpane, "Barcode Type: ");
            // Read-only, so only listed entries can be picked. updateModel stores the selected
            // position, not the text, so the order of BARCODE_ITEM_OPTIONS decides which number
            // the item receives.
            cmbBarcodeType = new Combo(contentpane, SWT.READ_ONLY);
            // The last argument is the key that updateModel matches on. It must equal a string
            // tested there exactly, or losing focus writes nothing. The 5 is only the index shown
            // until updateUI loads the item.
            addPropertyOptions(cmbBarcodeType, BarcodeItem.BARCODE_ITEM_OPTIONS, 5, "barcodeType");

            //"Data: "
            toolkit.createLabel(contentpane, "Data: ");
            // The only multi-line field, with both scrollbars. Its 150 pixel height hint gives
            // room for long data, while each single-line field gets 12.
            txtData = new Text(contentpane, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
            // The default strings passed to addPropertyText are display text only. Nothing reaches
            // the item until focus leaves the field, and updateUI replaces them with the item's
            // values whenever an item is found.
            addPropertyText(txtData, 200, 150, "Code-128", "data");

            //"Process Tilde: "
            toolkit.createLabel(contentpane, "Process Tilde: ");
            cmbProcessTilde = new Combo(contentpane, SWT.READ_ONLY);
            addPropertyOptions(cmbProcessTilde, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "processTilde");

            // A blank spanning row, plus the 12-pixel vertical spacing on each side, separates
            // this group from the next section.
            addEmptyRow(contentpane);

            // "Linear Barcode Settings: "
            addSection(contentpane, "Linear Barcode Settings: ");

         // "Add CheckSum Char: "
            toolkit.createLabel(contentpane, "Add CheckSum Char: ");
            cmbAddCheckSum = new Combo(contentpane, SWT.READ_ONLY);
            addPropertyOptions(cmbAddCheckSum, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "addCheckSum");

         // "Codabar Start Char: "
            toolkit.createLabel(contentpane, "Codabar Start Char: ");
            cmbCodabarStart = new Combo(contentpane, SWT.READ_ONLY);
            addPropertyOptions(cmbCodabarStart, BarcodeItem.BARCODE_CODABAR_CHAR_OPTIONS, 0, "codabarStartChar");

         // "Codabar Stop Char: "
            toolkit.createLabel(contentpane, "Codabar Stop Char: ");
            cmbCodabarStop = new Combo(contentpane, SWT.READ_ONLY);
            addPropertyOptions(cmbCodabarStop, BarcodeItem.BARCODE_CODABAR_CHAR_OPTIONS, 0, "codabarStopChar");

         // "I: "
        toolkit.createLabel(contentpane, "I: ");
        txtI = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtI, 200, 12, "1.0", "i");

     // "N: "
        toolkit.createLabel(contentpane, "N: ");
        txtN = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtN, 200, 12, "2.0", "n");

     // "Code39 extension: "
        toolkit.createLabel(contentpane, "Code39 extension: ");
        cmbCode39Extension = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbCode39Extension, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "code39Extension");

     // "Code39 Show Start Stop Chars: "
        toolkit.createLabel(contentpane, "Code39 Show Start Stop Chars: ");
        cmbCode39ShowStartStop = new Combo(contentpane, SWT.READ_ONLY);
        // Starts at index 1, unlike five of the seven boolean combos here, which start at 0; what
        // each index means comes from BARCODE_BOOLEAN_OPTIONS.
        addPropertyOptions(cmbCode39ShowStartStop, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 1, "code39ShowStartStop");

     // "Code128 Code Set: "
        toolkit.createLabel(contentpane, "Code128 Code Set: ");
        cmbCode128Codeset = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbCode128Codeset, BarcodeItem.BARCODE_CODE128_CODESET, 0, "code128Codeset");

     // "ITF14 Bearer Bar Horizontal: "
        toolkit.createLabel(contentpane, "ITF14 Bearer Bar Horizontal: ");
        txtITF14BearerBarHori = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtITF14BearerBarHori, 200, 12, "1.0", "itf14BearerBarHori");


     // "ITF14 Bearer Bar Vertical: "
        toolkit.createLabel(contentpane, "ITF14 Bearer Bar Vertical: ");
        txtITF14BearerBarVert = new Text(contentpane, SWT.SINGLE);
        // This key mixes upper and lower case. The equals test in updateModel is case-sensitive,
        // so the key must stay spelled exactly as it is tested there.
        addPropertyText(txtITF14BearerBarVert, 200, 12, "1.0", "itf14BearerBarVERT");

     // "UPCE Number System: "
        toolkit.createLabel(contentpane, "UPCE Number System: ");
        cmbUPCENumber = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbUPCENumber, BarcodeItem.BARCODE_UPCE_NUMBERS, 0, "upceNumber");

     // "UPC/EAN Supplement Data: "
        toolkit.createLabel(contentpane, "UPC/EAN Supplement Data: ");
        txtSuppData = new Text(contentpane, SWT.SINGLE);
        // Kept as text and not parsed: updateModel passes the string straight to setSuppData, so
        // digits are not enforced by this page.
        addPropertyText(txtSuppData, 200, 12, "12", "supData");

     // "UPC/EAN Supplement Bar Height: "
        toolkit.createLabel(contentpane, "UPC/EAN Supplement Bar Height: ");
        txtSupHeight = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtSupHeight, 200, 12, "0.8", "supHeight");


     // "UPC/EAN Space between main bar and supplement bar: "
        toolkit.createLabel(contentpane, "UPC/EAN Space between main bar and supplement bar: ");
        txtSupSpace = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtSupSpace, 200, 12, "15", "supSpace");

      // "MSI Check Sum Type: "
        toolkit.createLabel(contentpane, "MSI Check Sum Type: ");
        cmbMSICheckSumType = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbMSICheckSumType, BarcodeItem.BARCODE_MSI_CHECK_SUM_TYPE, 0, "msiCheckSumType");

        // "PLANET & POSTNET Short Tall Bar Ratio: "
        toolkit.createLabel(contentpane, "PLANET & POSTNET Short Tall Bar Ratio: ");
        txtShortTallRatio = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtShortTallRatio, 200, 12, "0.4", "shortTallRatio");


        addEmptyRow(contentpane);
        addSection(contentpane, "2D Barcode Settings: ");

     // "Data Matrix Data Mode: "
        toolkit.createLabel(contentpane, "Data Matrix Data Mode: ");
        cmbDMDataMode = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbDMDataMode, BarcodeItem.BARCODE_DM_DATA_MODE, 0, "dmDataMode");

        // "Data Matrix Format Mode: "
        toolkit.createLabel(contentpane, "Data Matrix Format Mode: ");
        cmbDMFormatMode = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbDMFormatMode, BarcodeItem.BARCODE_DM_FORMAT_MODE, 0, "dmFormatMode");


        // "Data Matrix FNC1 Mode: "
        toolkit.createLabel(contentpane, "Data Matrix FNC1 Mode: ");
        cmbDMFNC1Mode = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbDMFNC1Mode, BarcodeItem.BARCODE_FNC1_MODE, 0, "dmFNC1Mode");

        // "PDF 417 Data Mode: "
        toolkit.createLabel(contentpane, "PDF 417 Data Mode: ");
        cmbPDFDataMode = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbPDFDataMode, BarcodeItem.BARCODE_PDF_DATA_MODE, 0, "pdfDataMode");

        // "PDF 417 Error Correction Level: "
        toolkit.createLabel(contentpane, "PDF 417 Error Correction Level: ");
        cmbPDFECL = new Combo(contentpane, SWT.READ_ONLY);
        // Starts at index 2 of BARCODE_PDF_ECL rather than the first entry. As with every combo,
        // the index itself is what setPDFEcl receives.
        addPropertyOptions(cmbPDFECL, BarcodeItem.BARCODE_PDF_ECL, 2, "pdfEcl");


        // "PDF 417 Row Count: "
        toolkit.createLabel(contentpane, "PDF 417 Row Count: ");
        cmbPDFRowCount = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbPDFRowCount, BarcodeItem.BARCODE_PDF_ROW_COUNT, 0, "pdfRowCount");

        // "PDF 417 Column Count: "
        toolkit.createLabel(contentpane, "PDF 417 Column Count: ");
        cmbPDFColumnCount = new Combo(contentpane, SWT.READ_ONLY);
        // Column count starts at index 4, while the row count above starts at 0.
        addPropertyOptions(cmbPDFColumnCount, BarcodeItem.BARCODE_PDF_COLUMN_COUNT, 4, "pdfColumnCount");

        // "PDF 417 Truncated: "
        toolkit.createLabel(contentpane, "PDF 417 Truncated: ");
        cmbPDFTruncated = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbPDFTruncated, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "pdfTruncated");

        // "PDF 417 X to Y Ratio: "
        toolkit.createLabel(contentpane, "PDF 417 X to Y Ratio: ");
        txtPDFXYRatio = new Text(contentpane, SWT.SINGLE);
        // Parsed as a float, so after the next updateUI the field shows the stored float's own
        // string, which can differ from the seven digits typed here.
        addPropertyText(txtPDFXYRatio, 200, 12, "0.3333333", "pdfXYRatio");

        // "QR Code Data Mode: "
        toolkit.createLabel(contentpane, "QR Code Data Mode: ");
        cmbQRDataMode = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbQRDataMode, BarcodeItem.BARCODE_QR_DATA_MODE, 0, "qrDataMode");

        // "QR Code Error Correction Level: "
        toolkit.createLabel(contentpane, "QR Code Error Correction Level: ");
        cmbQRECL = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbQRECL, BarcodeItem.BARCODE_QR_ECL, 0, "qrEcl");

        // "QR Code FNC1 Mode: "
        toolkit.createLabel(contentpane, "QR Code FNC1 Mode: ");
        cmbQRFNC1Mode = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbQRFNC1Mode, BarcodeItem.BARCODE_FNC1_MODE, 0, "qrFNC1Mode");

        // "QR Code Version: "
        toolkit.createLabel(contentpane, "QR Code Version: ");
        cmbQRVersion = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbQRVersion, BarcodeItem.BARCODE_QR_VERSION, 0, "qrVersion");

        // "2D Barcode Structure Append: "
        toolkit.createLabel(contentpane, "2D Barcode Structure Append: ");
        cmbStructureAppend = new Combo(contentpane, SWT.READ_ONLY);
        // The key is structuredAppend, while the field is cmbStructureAppend; updateModel tests
        // the key, not the field name.
        addPropertyOptions(cmbStructureAppend, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "structuredAppend");

     // "2D Barcode Symbol Count: "
        toolkit.createLabel(contentpane, "2D Barcode Symbol Count: ");
        txtSymbolCount = new Text(contentpane, SWT.SINGLE);
        // Symbol count, symbol index and file ID go through Integer.parseInt, so a decimal such as
        // 1.5 is rejected and the item's previous value is shown again.
        addPropertyText(txtSymbolCount, 200, 12, "0", "symbolCount");

     // "2D Barcode Symbol Index: "
        toolkit.createLabel(contentpane, "2D Barcode Symbol Index: ");
        txtSymbolIndex = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtSymbolIndex, 200, 12, "0", "symbolIndex");

     // "2D Barcode File ID: "
        toolkit.createLabel(contentpane, "2D Barcode File ID: ");
        txtFileId = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtFileId, 200, 12, "0", "fileId");

        addEmptyRow(contentpane);
        addSection(contentpane, "Barcode Size Settings: ");

     // "Unit of Measure: "
        toolkit.createLabel(contentpane, "Unit of Measure: ");
        cmbUOM = new Combo(contentpane, SWT.READ_ONLY);
        // Only the index of the chosen unit is stored. The X, Y and margin values below are saved
        // as plain floats, and this page does no unit conversion on them.
        addPropertyOptions(cmbUOM, BarcodeItem.BARCODE_UOM, 0, "uom");

        // "X: "
        toolkit.createLabel(contentpane, "X: ");
        txtXModule = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtXModule, 200, 12, "1", "xModule");

        // "Y: "
        toolkit.createLabel(contentpane, "Y: ");
        txtYModule = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtYModule, 200, 12, "30", "yModule");

        // "Left Margin: "
        toolkit.createLabel(contentpane, "Left Margin: ");
        txtLeftMargin = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtLeftMargin, 200, 12, "0", "leftMargin");

     // "Right Margin: "
        toolkit.createLabel(contentpane, "Right Margin: ");
        txtRightMargin = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtRightMargin, 200, 12, "0", "rightMargin");

     // "Top Margin: "
        toolkit.createLabel(contentpane, "Top Margin: ");
        txtTopMargin = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtTopMargin, 200, 12, "0", "topMargin");

     // "Bottom Margin: "
        toolkit.createLabel(contentpane, "Bottom Margin: ");
        txtBottomMargin = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtBottomMargin, 200, 12, "0", "bottomMargin");

     // "Resolution: "
        toolkit.createLabel(contentpane, "Resolution (in dpi): ");
        txtResolution = new Text(contentpane, SWT.SINGLE);
        // Resolution is an integer field: Integer.parseInt rejects 72.0 and surrounding spaces,
        // whereas the float fields accept spaces because Float.parseFloat trims them.
        addPropertyText(txtResolution, 200, 12, "72", "resolution");

     // "Rotation Angle: "
        toolkit.createLabel(contentpane, "Rotation Angle: ");
        cmbRotate = new Combo(contentpane, SWT.READ_ONLY);
        addPropertyOptions(cmbRotate, BarcodeItem.BARCODE_ROTATE, 0, "rotate");

        addEmptyRow(contentpane);

     // "Linear Barcode Text Style: "
        addSection(contentpane, "Linear Barcode Text Style: ");

     // "Show Text: "
        toolkit.createLabel(contentpane, "Show Text: ");
        cmbShowText = new Combo(contentpane, SWT.READ_ONLY);
        // Starts at index 1, like the Code39 start/stop combo.
        addPropertyOptions(cmbShowText, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 1, "showText");


            //"Font Size: "
        toolkit.createLabel(contentpane, "Text Font Size: ");
        txtTextFontSize = new Text(contentpane, SWT.SINGLE);
        // Font size is also parsed with Integer.parseInt, unlike the text margin below, which
        // accepts fractions.
        addPropertyText(txtTextFontSize, 200, 12, "11", "textFontSize");

        toolkit.createLabel(contentpane, "Space between barcode and text: ");
        txtTextMargin = new Text(contentpane, SWT.SINGLE);
        addPropertyText(txtTextMargin, 200, 12, "6", "textMargin");

            // Three blank spanning rows pad the bottom of the page after the last field.
            addEmptyRow(contentpane);
            addEmptyRow(contentpane);
            addEmptyRow(contentpane);
        }
    }

    /**
     * Only records the input. Nothing is read or redrawn until refresh or postElementEvent calls
     * updateUI, which resolves the input through getItem.
     */
    public void setInput(Object input)
    {
        this.input = input;
    }

    /**
     * Releases the toolkit's own resources; the widgets belong to contentpane and are not disposed
     * here.
     */
    public void dispose()
    {
        if (toolkit != null)
        {
            toolkit.dispose();
        }
    }

    /**
     * Walks the tree depth first: nested composites are adapted before the composite that holds
     * them, then each composite gets the toolkit's form colors, and paintBordersFor draws borders
     * around its child controls.
     */
    private void adaptFormStyle(Composite comp)
    {
        Control[] children = comp.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof Composite)
                adaptFormStyle((Composite) children[i]);
        }
        toolkit.paintBordersFor(comp);
        toolkit.adapt(comp);
    }

    /**
     * Resolves input to the edited item. A non-empty List yields its first element; anything else,
     * an empty list included, is tested as it is. Only an ExtendedItemHandle can produce an item,
     * so an empty list gives null. Any exception from getReportItem, or from the cast to
     * BarcodeItem, is printed and also gives null, so callers must handle null.
     */
    protected BarcodeItem getItem()
    {
        Object element = input;
        if (input instanceof List && ((List) input).size() > 0)
        {
            element = ((List) input).get(0);
        }
        if (element instanceof ExtendedItemHandle)
        {
            try
            {
                return (BarcodeItem) ((ExtendedItemHandle) element).getReportItem();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Full redraw: makes sure a toolkit exists, restyles the whole content tree, then loads every
     * value from the item.
     */
    public void refresh()
    {
        if (contentpane == null || contentpane.isDisposed())
            return;
        if (toolkit == null)
        {
            toolkit = new FormToolkit(Display.getCurrent());
            toolkit.setBorderStyle(SWT.NULL);
        }
        // Runs on every refresh, not only once, so every composite in the tree is adapted to the
        // toolkit's form colors again each time.
        adaptFormStyle(contentpane);
        updateUI();
    }

    /**
     * Reloads every widget from the item without restyling. The same pane check keeps it from
     * touching widgets before buildUI has run or after they are disposed.
     */
    public void postElementEvent()
    {
        if (contentpane == null || contentpane.isDisposed())
            return;
        updateUI();
    }

    /**
     * Copies one widget's value into the item, chosen by prop, the key captured by the focus
     * listener. Combos store their selection index; text fields store the raw string or a parsed
     * float or int. A key that matches no branch does nothing. For example, typing 2.5 in the X
     * field and tabbing away calls updateModel with xModule, which passes 2.5f to setXModule.
     */
    private void updateModel(String prop)
    {
        // Looked up on each call, so the write goes to whatever item the current input resolves
        // to. With no item, the edit stays only in the widget.
        BarcodeItem item = getItem();
        if (item == null)
            return;
        // Parse errors are caught here: empty or non-numeric text throws NumberFormatException,
        // which is printed. The model keeps its previous value, which updateUI shows again in
        // place of the rejected text.
        try
        {
            // Keys are compared with equals down the chain, and only the first match runs.
            if ("barcodeType".equals(prop))
            {
                //BARCODE_ITEM_OPTIONS
                item.setBarcodeType(cmbBarcodeType.getSelectionIndex());
            }
            else if ("data".equals(prop))
            {
                // Data is stored verbatim, line breaks included. There is no parsing, so this
                // branch cannot fail with a number format error.
                item.setData(txtData.getText());
            }
            else if ("addCheckSum".equals(prop))
            {
                //"Add CheckSum Char: "
                item.setAddCheckSum(cmbAddCheckSum.getSelectionIndex());
            }
            else if ("codabarStartChar".equals(prop))
            {
               //cmbCodabarStart
               //"Codabar Start Char: "
                item.setCodabarStartChar(cmbCodabarStart.getSelectionIndex());
            }
            else if ("codabarStopChar".equals(prop))
            {
                // Start and stop both index into BARCODE_CODABAR_CHAR_OPTIONS, so the same
                // position means the same character for either property.
                item.setCodabarStopChar(cmbCodabarStop.getSelectionIndex());
            }
            else if ("i".equals(prop))
            {
                //txtI
                //"I: "
                item.setI(Float.parseFloat(txtI.getText()));
            }
            else if ("n".equals(prop))
            {
                //txtN
              //"N: "
                item.setN(Float.parseFloat(txtN.getText()));
            }
            else if ("code39Extension".equals(prop))
            {
                //cmbCode39Extension
                //"Code39 extension: "
                item.setCode39Extension(cmbCode39Extension.getSelectionIndex());
            }
            else if ("code39ShowStartStop".equals(prop))
            {
                //cmbCode39ShowStartStop
                //"Code39 Show Start Stop Chars: "
                item.setCode39ShowStartStop(cmbCode39ShowStartStop.getSelectionIndex());
            }
            else if ("code128Codeset".equals(prop))
            {
                //cmbCode128Codeset
                //Code128 Code Set: "
                item.setCode128Codeset(cmbCode128Codeset.getSelectionIndex());
            }
            else if ("processTilde".equals(prop))
            {
                //cmbProcessTilde
                //"Process Tilde: "
                item.setProcessTilde(cmbProcessTilde.getSelectionIndex());
            }
            else if ("itf14BearerBarHori".equals(prop))
            {
                //txtITF14BearerBarHori
                //"ITF14 Bearer Bar Horizontal: "
                item.setITF14BearerBarHori(Float.parseFloat(txtITF14BearerBarHori.getText()));
            }
            else if ("itf14BearerBarVERT".equals(prop))
            {
                //txtITF14BearerBarVert
                //"ITF14 Bearer Bar Vertical: "
                item.setITF14BearerBarVert(Float.parseFloat(txtITF14BearerBarVert.getText()));
            }
            else if ("supData".equals(prop))
            {
                //txtSuppData
                //"UPC/EAN Supplement Data: "
                item.setSuppData(txtSuppData.getText());
            }
            else if ("supHeight".equals(prop))
            {
                //txtSupHeight
                //"UPC/EAN Supplement Bar Height: "
                item.setSupHeight(Float.parseFloat(txtSupHeight.getText()));
            }
            else if ("supSpace".equals(prop))
            {
                //txtSupSpace
                ///"UPC/EAN Space between main bar and supplement bar: "
                item.setSupSpace(Float.parseFloat(txtSupSpace.getText()));
            }
            else if ("upceNumber".equals(prop))
            {
               ////cmbUPCENumber
                //UPCE Number System: "
                item.setUPCENumber(cmbUPCENumber.getSelectionIndex());
            }
            else if ("msiCheckSumType".equals(prop))
            {
               // "MSI Check Sum Type: "
                item.setMSICheckSumType(cmbMSICheckSumType.getSelectionIndex());
            }
            else if ("shortTallRatio".equals(prop))
            {
               // "PLANET & POSTNET Short Tall Bar Ratio: "
                 item.setShortTallRatio(Float.parseFloat(txtShortTallRatio.getText()));
            }
            else if ("dmDataMode".equals(prop))
            {///cmbDMDataMode
               // "Data Matrix Data Mode: "
                item.setDMDataMode(cmbDMDataMode.getSelectionIndex());
            }
            else if ("dmFormatMode".equals(prop))
            {/////cmbDMFormatMode
                // "Data Matrix Format Mode: "
                          item.setDMFormatMode(cmbDMFormatMode.getSelectionIndex());
            }
            else if ("dmFNC1Mode".equals(prop))
            {/////cmbDMFNC1Mode
               // "Data Matrix FNC1 Mode: "
                          item.setDMFNC1Mode(cmbDMFNC1Mode.getSelectionIndex());
            }
            else if ("pdfDataMode".equals(prop))
            {/////cmbPDFDataMode
               //"PDF 417 Data Mode: "
                          item.setPDFDataMode(cmbPDFDataMode.getSelectionIndex());
            }
            else if ("pdfEcl".equals(prop))
            {/////cmbPDFECL
                // "PDF 417 Error Correction Level: "
                          item.setPDFEcl(cmbPDFECL.getSelectionIndex());
            }
            else if ("pdfRowCount".equals(prop))
            {/////cmbPDFRowCount
               //  "PDF 417 Row Count: "
                          item.setPDFRowCount(cmbPDFRowCount.getSelectionIndex());
            }
            else if ("pdfColumnCount".equals(prop))
            {/////cmbPDFColumnCount
               // "PDF 417 Column Count: "
                          item.setPDFColumnCount(cmbPDFColumnCount.getSelectionIndex());
            }
            else if ("pdfTruncated".equals(prop))
            {/////cmbPDFTruncated
               //"PDF 417 Truncated: "
                          item.setPDFTruncated(cmbPDFTruncated.getSelectionIndex());
            }
            else if ("pdfXYRatio".equals(prop))
            {/////txtPDFXYRatio
               //"PDF 417 X to Y Ratio: "
                 item.setPDFXYRatio(Float.parseFloat(txtPDFXYRatio.getText()));
            }
            else if ("qrDataMode".equals(prop))
            {/////cmbQRDataMode
                // "QR Code Data Mode: "
                          item.setQRDataMode(cmbQRDataMode.getSelectionIndex());
            }
            else if ("qrEcl".equals(prop))
            {/////cmbQRECL
                //"QR Code Error Correction Level
                          item.setQREcl(cmbQRECL.getSelectionIndex());
            }
            else if ("qrFNC1Mode".equals(prop))
            {/////cmbQRFNC1Mode
                // "QR Code FNC1 Mode: "
                          item.setQRFNC1Mode(cmbQRFNC1Mode.getSelectionIndex());
            }
            else if ("qrVersion".equals(prop))
            {/////cmbQRVersion
                // "QR Code Version: "
                          item.setQRVersion(cmbQRVersion.getSelectionIndex());
            }
            else if ("structuredAppend".equals(prop))
            {////cmbStructureAppend
               // "2D Barcode Structure Append: "
                          item.setStructureAppend(cmbStructureAppend.getSelectionIndex());
            }
            else if ("symbolCount".equals(prop))
            {/////txtSymbolCount
                //"2D Barcode Symbol Count: "
                item.setSymbolCount(Integer.parseInt(txtSymbolCount.getText()));
            }
            else if ("symbolIndex".equals(prop))
            {/////txtSymbolIndex
                //"2D Barcode Symbol Index: "
             item.setSymbolIndex(Integer.parseInt(txtSymbolIndex.getText()));
            }
            else if ("fileId".equals(prop))
            {/////txtFileId
               // "2D Barcode File ID: "
             item.setFileId(Integer.parseInt(txtFileId.getText()));
            }
            else if ("uom".equals(prop))
            {/////cmbUOM
                //"Unit of Measure: "
                  item.setUom(cmbUOM.getSelectionIndex());
            }
            else if ("xModule".equals(prop))
            {/////txtXModule
               // "X: "
               item.setXModule(Float.parseFloat(txtXModule.getText()));
            }
            else if ("yModule".equals(prop))
            {/////txtYModule
                // "Y: "
              item.setYModule(Float.parseFloat(txtYModule.getText()));
            }
            else if ("leftMargin".equals(prop))
            {/////txtLeftMargin
                 //"Left Margin: "
              item.setLeftMargin(Float.parseFloat(txtLeftMargin.getText()));
            }
            else if ("rightMargin".equals(prop))
            {/////txtRightMargin
                 //"Right Margin: "
              item.setRightMargin(Float.parseFloat(txtRightMargin.getText()));
            }
            else if ("topMargin".equals(prop))
            {/////txtTopMargin
                 //"Top Margin: "
              item.setTopMargin(Float.parseFloat(txtTopMargin.getText()));
            }
            else if ("bottomMargin".equals(prop))
            {/////txtBottomMargin
                 //"Bottom Margin: "
              item.setBottomMargin(Float.parseFloat(txtBottomMargin.getText()));
            }
            else if ("resolution".equals(prop))
            {/////txtResolution
                 //"Resolution: "
              item.setResolution(Integer.parseInt(txtResolution.getText()));
            }
            else if ("rotate".equals(prop))
            {/////cmbRotate
                 //"Rotation Angle: "
              item.setRotate(cmbRotate.getSelectionIndex());
            }
            else if ("showText".equals(prop))
            {/////cmbShowText
                 //"Show Text : "
              item.setShowText(cmbShowText.getSelectionIndex());
            }
            else if ("textFontSize".equals(prop))
            {/////txtTextFontSize
                 //"Font Size: "
              item.setFontSize(Integer.parseInt(txtTextFontSize.getText()));
            }
            else if ("textMargin".equals(prop))
            {/////txtTextMargin
                 //"Space between barcode and text: "
              item.setTextMargin(Float.parseFloat(txtTextMargin.getText()));
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The catch takes any Exception, so exceptions thrown by the item's setters also
            // trigger this reload, not just parse errors.
            updateUI();
        }
    }

    /**
     * Pushes every property from the item into its widget, the reverse of updateModel. Combos get
     * the stored index through select, which SWT ignores when the index is out of range, leaving
     * the old selection. Numbers become text by string concatenation, so a float 30 shows as 30.0.
     * In this class it is reached only once contentpane exists.
     */
    protected void updateUI()
    {
        BarcodeItem item = getItem();
        // Without an item, every widget keeps what it last showed, such as buildUI's defaults.
        if (item == null)
            return;
        cmbBarcodeType.select(item.getBarcodeType());

        // A null value is shown as an empty field, since SWT's Text.setText rejects null.
        if (item.getData() != null)
        {
            txtData.setText(item.getData());
        }
        else
        {
            txtData.setText("");
        }
        cmbAddCheckSum.select(item.getAddCheckSum());
        cmbCodabarStart.select(item.getCodabarStartChar());
        cmbCodabarStop.select(item.getCodabarStopChar());
        txtI.setText("" + item.getI());
        txtN.setText("" + item.getN());
        cmbCode39Extension.select(item.getCode39Extension());
        cmbCode39ShowStartStop.select(item.getCode39ShowStartStop());
        cmbCode128Codeset.select(item.getCode128Codeset());
        cmbProcessTilde.select(item.getProcessTilde());
        txtITF14BearerBarHori.setText("" + item.getITF14BearerBarHori());
        txtITF14BearerBarVert.setText("" + item.getITF14BearerBarVert());
        // Same null guard as data; supplement data is the other property held as a string.
        if (item.getSuppData() != null)
        {
            txtSuppData.setText(item.getSuppData());
        }
        else
        {
            txtSuppData.setText("");
        }

        txtSupHeight.setText("" + item.getSupHeight());
        txtSupSpace.setText("" + item.getSupSpace());
        cmbUPCENumber.select(item.getUPCENumber());
        cmbMSICheckSumType.select(item.getMSICheckSumType());
        txtShortTallRatio.setText("" + item.getShortTallRatio());
        //2D
        cmbDMDataMode.select(item.getDMDataMode());
        cmbDMFormatMode.select(item.getDMFormatMode());
        cmbDMFNC1Mode.select(item.getDMFNC1Mode());
        //PDF
        cmbPDFDataMode.select(item.getPDFDataMode());
        cmbPDFECL.select(item.getPDFEcl());
        cmbPDFRowCount.select(item.getPDFRowCount());
        cmbPDFColumnCount.select(item.getPDFColumnCount());
        cmbPDFTruncated.select(item.getPDFTruncated());
        txtPDFXYRatio.setText("" + item.getPDFXYRatio());
        //QR
        cmbQRDataMode.select(item.getQRDataMode());
        cmbQRECL.select(item.getQREcl());
        cmbQRFNC1Mode.select(item.getQRFNC1Mode());
        cmbQRVersion.select(item.getQRVersion());
        cmbStructureAppend.select(item.getStructureAppend());
        txtSymbolCount.setText("" + item.getSymbolCount());
        txtSymbolIndex.setText("" + item.getSymbolIndex());
        txtFileId.setText("" + item.getFileId());
      //Size
        cmbUOM.select(item.getUom());
        txtXModule.setText("" + item.getXModule());
        txtYModule.setText("" + item.getYModule());
        txtLeftMargin.setText(""+item.getLeftMargin());
        txtRightMargin.setText(""+item.getRightMargin());
        txtTopMargin.setText(""+item.getTopMargin());
        txtBottomMargin.setText(""+item.getBottomMargin());
        // Every value is written back as text that updateModel will parse again on the next focus
        // loss, so a field left unchanged is re-read from this string.
        txtResolution.setText(""+item.getResolution());
        cmbRotate.select(item.getRotate());
      //Text Style
        cmbShowText.select(item.getShowText());
        txtTextFontSize.setText(""+item.getFontSize());
        txtTextMargin.setText(""+item.getTextMargin());
       }


    /**
     * Full-width heading row. Spanning both columns keeps the label-then-control pairing of the
     * rows that follow it intact.
     */
    private void addSection(Composite container, String title)
    {
        Label sectionLabel = new Label(container, 1);
        sectionLabel.setText(title);
        GridData gd = new GridData();
        gd.horizontalSpan = 2;
        gd.horizontalAlignment = SWT.FILL;
        gd.minimumHeight = 30;
        sectionLabel.setLayoutData(gd);
    }

    /**
     * Spacer: an empty label spanning both columns, so the row after it starts again in the first
     * column.
     */
    private void addEmptyRow(Composite container)
    {
        Label sectionLabel = new Label(container, 1);
        sectionLabel.setText("");
        GridData gd = new GridData();
        gd.horizontalSpan = 2;
        sectionLabel.setLayoutData(gd);
    }

    /**
     * Adds the options in array order, so an option's position is the number updateModel later
     * stores. defaultValue is an index into options. The listener captures propID, which is why
     * that parameter is final.
     */
    private void addPropertyOptions(Combo prop, String[] options, int defaultValue, final String propID)
    {
        for (int i = 0; i < options.length; i++)
        {

            prop.add(options[i]);
        }
        // SWT ignores an index outside options here, leaving the combo with no selection until
        // updateUI selects one.
        prop.select(defaultValue);
        GridData gd = new GridData();
        gd.widthHint = 200;
        prop.setLayoutData(gd);
        // Saving happens on focus loss, not on selection change, so a value picked with the mouse
        // is written only when focus moves to another control.
        prop.addFocusListener(new FocusAdapter()
        {

            @Override
            public void focusLost(FocusEvent e)
            {
                updateModel(propID);
            }
        });

    }

    /**
     * Text counterpart of addPropertyOptions: sets the initial text, sizes the field through width
     * and height hints, and writes it to the item when focus leaves.
     */
    private void addPropertyText(Text prop,
        int textWidth,
        int textHeight,
        String defaultValue,
        final String propID)
    {
        prop.setText(defaultValue);
        GridData gd = new GridData();
        gd.widthHint = textWidth;
        gd.heightHint = textHeight;
        prop.setLayoutData(gd);

        // Typed text stays only in the widget until focus leaves. The item then changes once, and
        // a parse failure puts the item's stored value back into the field.
        prop.addFocusListener(new FocusAdapter()
        {

            @Override
            public void focusLost(FocusEvent e)
            {
                updateModel(propID);
            }
        });

    }


}
