/*
 * Builds and runs a two-column property page in which each barcode setting of a BarcodeItem is
 * edited through a label plus a combo or text field. buildUI lays the widgets out once into the
 * parent's last child. Each widget carries a property ID, and when it loses focus that ID goes to
 * updateModel, which reads the widget and calls the matching setter on the item found through
 * getItem. updateUI works the other way, copying every item value back into the widgets; refresh,
 * postElementEvent and failed edits all call it. Combo values travel as selection indices, so the
 * order of the options in the BarcodeItem arrays decides the stored values.
 */
package com.ixteren.barcode.birt;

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

/**
 * Holds the toolkit, the current input and the content pane, which the build, refresh and update
 * paths share; the widget fields below stay null until buildUI finds a content pane.
 */
public class BarcodeGeneralPage extends AttributesUtil.PageWrapper
{

    /**
     * Created lazily in buildUI or refresh and released in dispose; adaptFormStyle needs it to be
     * non-null.
     */
    protected FormToolkit toolkit;
    /**
     * Whatever setInput last received; getItem accepts either a single handle or a List whose
     * first element is used.
     */
    protected Object input;
    /**
     * Null until buildUI finds a child of the parent; refresh and postElementEvent do nothing
     * while it is null or disposed.
     */
    protected Composite contentpane;

    /**
     * Each widget field pairs with one property ID in updateModel and one line in updateUI, so
     * adding a setting means keeping all three places in step.
     */
    private Combo cmbBarcodeType;
    private Text txtData;
    private Combo cmbAddCheckSum;
    private Text txtN;
    private Combo cmbCode39ShowStartStop;
    private Combo cmbProcessTilde;
    private Combo cmbITF14BearerBar;
    private Text txtSuppData;
    private Combo cmbDMDataMode;
    private Combo cmbDMFormatMode;
    private Combo cmbFNC1Mode;
    private Combo cmbPDFDataMode;
    private Combo cmbPDFECL;
    private Combo cmbPDFRowCount;
    private Combo cmbPDFColumnCount;
    private Combo cmbPDFTruncated;
    private Text txtPDFXYRatio;
    private Combo cmbQRDataMode;
    private Combo cmbQRECL;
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

    
    /**
     * Creates the widgets only if the parent already has children; with none, every widget field
     * stays null and the page shows nothing. Creation order forms the rows: in the two-column grid
     * a label fills the left cell and the next control the right, so inserting a control without a
     * label shifts every later pair.
     */
    public void buildUI( Composite parent )
    {
        // Reuses an existing toolkit so that building again does not create a second one.
        if ( toolkit == null )
        {
            toolkit = new FormToolkit( Display.getCurrent( ) );
            toolkit.setBorderStyle( SWT.NULL );
        }

        Control[] children = parent.getChildren( );

        if ( children != null && children.length > 0 )
        {
            // the page content area is the last child of the parent
            contentpane = (Composite) children[children.length - 1];

            // Two columns of unequal width, labels on the left and editors on the right; section
            // titles and blank rows span both.
            GridLayout layout = new GridLayout( 2, false );
            layout.marginLeft = 8;
            layout.verticalSpacing = 12;
            contentpane.setLayout( layout );

            addSection( contentpane, "Barcode Basic Settings: " );
            
            toolkit.createLabel( contentpane, "Barcode Symbology: " );
            cmbBarcodeType = new Combo( contentpane, SWT.READ_ONLY );
            // Index 6 is only the initial display; like every default here, it reaches the item
            // only after the combo loses focus, and updateUI replaces it with the item's own value
            // on refresh.
            addPropertyOptions( cmbBarcodeType, BarcodeItem.BARCODE_ITEM_OPTIONS, 6, "symbology" );

            toolkit.createLabel( contentpane, "CodeToEncode: " );
            txtData = new Text( contentpane, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL );
            // The code field is multi-line with scroll bars, so it gets a height hint of 100 where
            // the single-line fields get 12.
            addPropertyText( txtData, 200, 100, "128", "codeToEncode" );

            toolkit.createLabel( contentpane, "Tilde Enable: " );
            cmbProcessTilde = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbProcessTilde, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "tildeEnabled" );

            toolkit.createLabel( contentpane, "Unit of Measure: " );
            cmbUOM = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbUOM, BarcodeItem.BARCODE_UOM, 0, "barcodeUnit" );

            toolkit.createLabel( contentpane, "X: " );
            txtXModule = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtXModule, 200, 12, "2.0", "xModule" );

            toolkit.createLabel( contentpane, "Y: " );
            txtYModule = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtYModule, 200, 12, "75.0", "yModule" );

            toolkit.createLabel( contentpane, "Margin Left: " );
            txtLeftMargin = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtLeftMargin, 200, 12, "0", "leftMargin" );

            toolkit.createLabel( contentpane, "Margin Right: " );
            txtRightMargin = new Text( contentpane, SWT.SINGLE );
            // This ID string must match the one tested in updateModel exactly, spelling included,
            // or edits to this field reach no setter.
            addPropertyText( txtRightMargin, 200, 12, "0", "rigntMargin" );

            toolkit.createLabel( contentpane, "Margin Top: " );
            txtTopMargin = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtTopMargin, 200, 12, "0", "topMargin" );

            toolkit.createLabel( contentpane, "Margin Bottom: " );
            txtBottomMargin = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtBottomMargin, 200, 12, "0", "bottomMargin" );

            toolkit.createLabel( contentpane, "DPI: " );
            txtResolution = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtResolution, 200, 12, "72", "dpi" );

            toolkit.createLabel( contentpane, "Orientation: " );
            cmbRotate = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbRotate, BarcodeItem.BARCODE_ROTATE, 0, "orientation" );
           
            addEmptyRow( contentpane );
            addSection( contentpane, "Linear Barcode Settings: " );

            toolkit.createLabel( contentpane, "CheckSum Char Enable: " );
            cmbAddCheckSum = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbAddCheckSum, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "checksumEnabled" );

            toolkit.createLabel( contentpane, "Wide Narrow Ratio: " );
            txtN = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtN, 200, 12, "2.0", "wideNarrowRatio" );

            toolkit.createLabel( contentpane, "Display Code39 Start Stop Chars: " );
            cmbCode39ShowStartStop = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbCode39ShowStartStop, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 1, "displayStartStop" );

            toolkit.createLabel( contentpane, "ITF14 Bearer Bar: " );
            cmbITF14BearerBar = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbITF14BearerBar, BarcodeItem.BARCODE_ITF14_BEARERBAR, 0, "bearerBar" );

            toolkit.createLabel( contentpane, "UPC/EAN Supplement Code: " );
            txtSuppData = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtSuppData, 200, 12, "12", "supplementCode" );
            
            addEmptyRow( contentpane );
            addSection( contentpane, "Linear Barcode Text Style: " );

            toolkit.createLabel(contentpane,"Show Text: ");
            cmbShowText = new Combo(contentpane, SWT.READ_ONLY);
            addPropertyOptions(cmbShowText, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 1, "displayText");

            addEmptyRow( contentpane );
            addSection( contentpane, "Matrix Barcode Settings: " );
            
            toolkit.createLabel( contentpane, "QRCode Data Mode: " );
            cmbQRDataMode = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbQRDataMode, BarcodeItem.BARCODE_QR_DATA_MODE, 0, "qrCodeDataMode" );

            toolkit.createLabel( contentpane, "QRCode ECL: " );
            cmbQRECL = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbQRECL, BarcodeItem.BARCODE_QR_ECL, 0, "qrCodeEcl" );

            toolkit.createLabel( contentpane, "QRCode Version: " );
            cmbQRVersion = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbQRVersion, BarcodeItem.BARCODE_QR_VERSION, 0, "qrCodeVersion" );

            toolkit.createLabel( contentpane, "Data-Matrix Data Mode: " );
            cmbDMDataMode = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbDMDataMode, BarcodeItem.BARCODE_DM_DATA_MODE, 0, "dataMatrixDataMode" );

            toolkit.createLabel( contentpane, "Data-Matrix Format Mode: " );
            cmbDMFormatMode = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbDMFormatMode, BarcodeItem.BARCODE_DM_FORMAT_MODE, 0, "dataMatrixFormatMode" );

            toolkit.createLabel( contentpane, "FNC1 Mode: " );
            cmbFNC1Mode = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbFNC1Mode, BarcodeItem.BARCODE_FNC1_MODE, 0, "fnc1" );

            toolkit.createLabel( contentpane, "PDF-417 Data Mode: " );
            cmbPDFDataMode = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbPDFDataMode, BarcodeItem.BARCODE_PDF_DATA_MODE, 0, "pdf417DataMode" );

            toolkit.createLabel( contentpane, "PDF-417 ECL: " );
            cmbPDFECL = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbPDFECL, BarcodeItem.BARCODE_PDF_ECL, 2, "pdf417Ecl" );

            toolkit.createLabel( contentpane, "PDF-417 Row Count: " );
            cmbPDFRowCount = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbPDFRowCount, BarcodeItem.BARCODE_PDF_ROW_COUNT, 0, "pdf417RowCount" );

            toolkit.createLabel( contentpane, "PDF-417 Column Count: " );
            cmbPDFColumnCount = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbPDFColumnCount, BarcodeItem.BARCODE_PDF_COLUMN_COUNT, 4, "pdf417ColumnCount" );

            toolkit.createLabel( contentpane, "PDF-417 Truncated: " );
            cmbPDFTruncated = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbPDFTruncated, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "pdf417Truncate" );

            toolkit.createLabel( contentpane, "PDF-417 X to Y Ratio: " );
            txtPDFXYRatio = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtPDFXYRatio, 200, 12, "0.333333", "pdf417XtoYRatio" );

            toolkit.createLabel( contentpane, "Matrix Barcode Group Enable: " );
            cmbStructureAppend = new Combo( contentpane, SWT.READ_ONLY );
            addPropertyOptions( cmbStructureAppend, BarcodeItem.BARCODE_BOOLEAN_OPTIONS, 0, "groupEnable" );

            toolkit.createLabel( contentpane, "Matrix Barcode Group Item Count: " );
            txtSymbolCount = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtSymbolCount, 200, 12, "0", "groupItemCount" );

            toolkit.createLabel( contentpane, "Matrix Barcode Group Item Index: " );
            txtSymbolIndex = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtSymbolIndex, 200, 12, "0", "groupItemId" );

            toolkit.createLabel( contentpane, "Matrix Barcode Group ID: " );
            txtFileId = new Text( contentpane, SWT.SINGLE );
            addPropertyText( txtFileId, 200, 12, "0", "groupId" );
            
            // Three blank full-width rows leave space below the last field.
            addEmptyRow( contentpane );
            addEmptyRow( contentpane );
            addEmptyRow( contentpane );
		}
	}

    /**
     * Only stores the input; the widgets are not reloaded until refresh or postElementEvent runs.
     */
    public void setInput( Object input )
    {
        this.input = input;
    }

    /**
     * Releases the toolkit; the widgets are not disposed here because they are children of the
     * content pane and go with it.
     */
    public void dispose( )
    {
        if ( toolkit != null )
        {
            toolkit.dispose( );
        }
    }

    /**
     * Walks the composite tree depth first, styling nested composites before their parent, then
     * has the toolkit paint borders for this composite and adapt it to the form look.
     */
    private void adaptFormStyle( Composite comp )
    {
        Control[] children = comp.getChildren( );

        for ( int i = 0; i < children.length; i++ )
        {
            if ( children[i] instanceof Composite )
            {
                adaptFormStyle( (Composite) children[i] );
            }
        }
        toolkit.paintBordersFor( comp );
        toolkit.adapt( comp );
    }

    /**
     * Resolves the edited BarcodeItem from the input. A non-empty List contributes only its first
     * element, so when several items are selected the page shows and edits the first. An empty
     * List, an input that is not a handle, or a getReportItem call that fails or returns another
     * type all end in null, which makes updateModel and updateUI return without effect.
     */
    protected BarcodeItem getItem( )
    {
        Object element = input;
        if ( input instanceof List && ( (List<?>) input ).size( ) > 0 )
        {
            element = ( (List<?>) input ).get( 0 );
        }
        if ( element instanceof ExtendedItemHandle )
        {
            try
            {
                return (BarcodeItem) ( (ExtendedItemHandle) element ).getReportItem( );
            }
            catch ( Exception e )
            {
                e.printStackTrace( );
            }
        }
        return null;
    }

    /**
     * Returns early before buildUI has produced a content pane or after that pane is disposed.
     * Otherwise it restyles the whole tree and then reloads the values, so after a refresh the
     * page shows the item's current state.
     */
    public void refresh( )
    {
        if ( contentpane == null || contentpane.isDisposed( ) )
        {
            return;
        }
        // Recreated only when missing, because adaptFormStyle dereferences it.
        if ( toolkit == null )
        {
            toolkit = new FormToolkit( Display.getCurrent( ) );
            toolkit.setBorderStyle( SWT.NULL );
        }
        adaptFormStyle( contentpane );
        updateUI( );
    }

    /**
     * Does the same reload as refresh but without restyling.
     */
    public void postElementEvent( )
    {
        if ( contentpane == null || contentpane.isDisposed( ) )
        {
            return;
        }
        updateUI( );
    }

    /**
     * Commits one widget to the item: prop names the field that changed, and the else-if chain
     * runs only the matching setter, so an ID that matches no branch does nothing. Combos pass
     * their selection index rather than their text; text fields pass the raw string or its parsed
     * number. Example: typing 3 in Wide Narrow Ratio and leaving the field calls
     * setWideNarrowRatio(3.0f).
     */
    private void updateModel( String prop )
    {
        BarcodeItem item = getItem( );
        if ( item == null )
        {
            return;
        }
        // Text fields that fail to parse throw here, for example "" or "2,0" in a float field, or
        // "1.0" in an int field. The exception is printed, the item keeps its previous value, and
        // updateUI shows that value again in place of the typed text.
        try
        {
        	if ( "symbology".equals( prop ))
        	{
        		// Passes the index into BARCODE_ITEM_OPTIONS, so symbology values follow that
        		// array's order.
        		item.setSymbology( cmbBarcodeType.getSelectionIndex( ) );
        	}
        	else if ( "codeToEncode".equals( prop ))
        	{
        		// Stored as typed with no parsing, so this branch cannot fail; an empty field
        		// stores the empty string.
        		item.setCodeToEncode( txtData.getText( ) );
        	}
        	else if ( "checksumEnabled".equals( prop ))
        	{
        		item.setChecksumEnabled( cmbAddCheckSum.getSelectionIndex( ) );
        	}
        	else if ( "wideNarrowRatio".equals( prop ))
        	{
        		item.setWideNarrowRatio( Float.parseFloat( txtN.getText( ) ));
        	}
        	else if ( "displayStartStop".equals( prop ))
        	{
        		item.setDisplayStartStop( cmbCode39ShowStartStop.getSelectionIndex( ) );
        	}
        	else if ( "tildeEnabled".equals( prop ))
        	{
        		item.setTildeEnabled( cmbProcessTilde.getSelectionIndex( ));
        	}
        	else if ( "bearerBar".equals( prop ))
        	{
        		item.setBearerBar( cmbITF14BearerBar.getSelectionIndex( ));
        	}
        	else if ( "supplementCode".equals( prop ))
        	{
        		item.setSupplementCode( txtSuppData.getText( ));
        	}
        	else if ( "dataMatrixDataMode".equals( prop ))
        	{
        		item.setDataMatrixDataMode( cmbDMDataMode.getSelectionIndex( ) );
        	}
        	else if ( "dataMatrixFormatMode".equals( prop ))
        	{
        		item.setDataMatrixFormatMode( cmbDMFormatMode.getSelectionIndex( ));
        	}
        	else if ( "fnc1".equals( prop ))
        	{
        		item.setFNC1( cmbFNC1Mode.getSelectionIndex( ));
        	}
        	else if ( "pdf417DataMode".equals( prop ))
        	{
        		item.setPDF417DataMode( cmbPDFDataMode.getSelectionIndex( ));
        	}
        	else if ( "pdf417Ecl".equals( prop ))
        	{
        		item.setPDF417ECL( cmbPDFECL.getSelectionIndex( ) );
        	}
        	else if ( "pdf417RowCount".equals( prop ))
        	{
        		item.setPDF417RowCount( cmbPDFRowCount.getSelectionIndex( ));
        	}
        	else if ( "pdf417ColumnCount".equals( prop ))
        	{
        		item.setPDF417ColumnCount( cmbPDFColumnCount.getSelectionIndex( ));
        	}
        	else if ( "pdf417Truncate".equals( prop ))
        	{
        		item.setPDF417Truncated( cmbPDFTruncated.getSelectionIndex( ));
        	}
        	else if ( "pdf417XtoYRatio".equals( prop ))
        	{
        		item.setPDF417XtoYRatio( Float.parseFloat( txtPDFXYRatio.getText( ) ));
        	}
        	else if ( "qrCodeDataMode".equals( prop ))
        	{
        		item.setQRCodeDataMode( cmbQRDataMode.getSelectionIndex( ));
        	}
        	else if ( "qrCodeEcl".equals( prop ))
        	{
        		item.setQRCodeECL( cmbQRECL.getSelectionIndex( ));
        	}
        	else if ( "qrCodeVersion".equals( prop ))
        	{
        		item.setQRCodeVersion( cmbQRVersion.getSelectionIndex( ));
        	}
        	else if ( "groupEnable".equals( prop ))
        	{
        		item.setGroupEnabled( cmbStructureAppend.getSelectionIndex( ));
        	}
        	else if ( "groupItemCount".equals( prop ))
        	{
        		item.setGroupItemCount( Integer.parseInt( txtSymbolCount.getText( )));
        	}
        	else if ( "groupItemId".equals( prop ))
        	{
        		item.setGroupItemId( Integer.parseInt( txtSymbolIndex.getText( )));
        	}
        	else if ( "groupId".equals( prop ))
        	{
        		item.setGroupId( Integer.parseInt( txtFileId.getText( )));
        	}
        	else if ( "barcodeUnit".equals( prop ))
        	{
        		item.setBarcodeUnit( cmbUOM.getSelectionIndex( ));
        	}
        	else if ( "xModule".equals( prop ))
        	{
        		item.setX( Float.parseFloat( txtXModule.getText( )));
        	}
        	else if ( "yModule".equals( prop ))
        	{
        		item.setY( Float.parseFloat( txtYModule.getText( )));
        	}
        	else if ( "leftMargin".equals( prop ))
        	{
        		item.setLeftMargin( Float.parseFloat( txtLeftMargin.getText( )));
        	}
        	else if ( "rigntMargin".equals( prop ))
        	{
        		item.setRightMargin( Float.parseFloat( txtRightMargin.getText( )));
        	}
        	else if ( "topMargin".equals( prop ))
        	{
        		item.setTopMargin( Float.parseFloat( txtTopMargin.getText( )));
        	}
        	else if ( "bottomMargin".equals( prop ))
        	{
        		item.setBottomMargin( Float.parseFloat( txtBottomMargin.getText( )));
        	}
        	else if ( "dpi".equals( prop ))
        	{
        		item.setDPI( Integer.parseInt( txtResolution.getText( )));
        	}
        	else if ( "orientation".equals( prop ))
        	{
        		item.setOrientation( cmbRotate.getSelectionIndex( ));
        	}
        	else if ( "displayText".equals( prop ))
        	{
        		item.setDisplayText( cmbShowText.getSelectionIndex( ));
        	}
        }
        catch ( Exception e )
        {
            e.printStackTrace( );
            // Reloading resets all widgets from the item, not only the one that failed.
            updateUI( );
        }
    }
    
    /**
     * Copies every item value into its widget and does nothing when there is no item; it needs the
     * widgets that buildUI creates. Setting widget contents from code fires no focus events, so
     * this never writes back into the item.
     */
    protected void updateUI( )
    {
        BarcodeItem item = getItem( );

        if ( item == null )
        {
            return;
        }
        // For combo properties the item holds option indices, which is the reverse of
        // getSelectionIndex in updateModel.
        cmbBarcodeType.select( item.getSymbology( ) );

        // A null string is shown as empty; because updateModel stores getText, the next focus loss
        // on this field writes "" rather than null.
        if ( item.getCodeToEncode( ) != null )
        {
            txtData.setText( item.getCodeToEncode( ) );
        }
        else
        {
            txtData.setText( "" );
        }

        cmbAddCheckSum.select( item.getChecksumEnabled( ) );
        // Numbers use Java's default string conversion, so a ratio of 2.0f appears as "2.0" and a
        // DPI of 72 as "72", and both parse back to the same value.
        txtN.setText( item.getWideNarrowRatio( ) + "");
        cmbCode39ShowStartStop.select( item.getDisplayStartStop( ) );
        cmbProcessTilde.select( item.getTildeEnabled( ) );
        cmbITF14BearerBar.select( item.getBearerBar( ) );

        if ( item.getSupplementCode( ) != null )
        {
        	txtSuppData.setText( item.getSupplementCode( ));
        }
        else
        {
            txtSuppData.setText( "" );
        }
        cmbDMDataMode.select( item.getDataMatrixDataMode( ));
        cmbDMFormatMode.select( item.getDataMatrixFormatMode( ) );
        cmbFNC1Mode.select( item.getFNC1( ) );
        cmbPDFDataMode.select( item.getPDF417DataMode( ) );
        cmbPDFECL.select( item.getPDF417ECL( ));
        cmbPDFRowCount.select( item.getPDF417RowCount( ) );
        cmbPDFColumnCount.select( item.getPDF417ColumnCount( ));
        cmbPDFTruncated.select( item.getPDF417Truncated( ) );
        txtPDFXYRatio.setText( item.getPDF417XtoYRatio( ) + "");
        cmbQRDataMode.select( item.getQRCodeDataMode( ) );
        cmbQRECL.select( item.getQRCodeECL( ) );
        cmbQRVersion.select( item.getQRCodeVersion( ) );
        cmbStructureAppend.select( item.getGroupEnabled( ) );
        txtSymbolCount.setText( item.getGroupItemCount( ) + "");
        txtSymbolIndex.setText( item.getGroupItemId( ) + "");
        txtFileId.setText( item.getGroupId( ) + "");
        cmbUOM.select( item.getBarcodeUnit( ) );
        txtXModule.setText( item.getX( ) + "");
        txtYModule.setText( item.getY( ) + "");
        txtLeftMargin.setText( item.getLeftMargin( ) + "");
        txtRightMargin.setText( item.getRightMargin( ) + "");
        txtTopMargin.setText( item.getTopMargin( ) + "");
        txtBottomMargin.setText( item.getBottomMargin( ) + "");
        txtResolution.setText( item.getDPI( ) + "");
        cmbRotate.select( item.getOrientation( ) );
        cmbShowText.select(item.getDisplayText());
    }
    
    /**
     * Adds a title row that spans both grid columns and stretches across the width, so the next
     * label starts in a new left cell.
     */
    private void addSection( Composite container, String title )
    {
        Label sectionLabel = new Label( container, 1 );
        sectionLabel.setText( title );
        GridData gd = new GridData( );
        gd.horizontalSpan = 2;
        gd.horizontalAlignment = SWT.FILL;
        gd.minimumHeight = 30;
        sectionLabel.setLayoutData( gd );
    }
    /**
     * Adds a blank row spanning both columns, used as vertical space between sections.
     */
    private void addEmptyRow( Composite container )
    {
        Label sectionLabel = new Label( container, 1 );
        sectionLabel.setText( "" );
        GridData gd = new GridData( );
        gd.horizontalSpan = 2;
        sectionLabel.setLayoutData( gd );
    }

    /**
     * Fills the combo with the options in array order, so option i is stored as value i. It
     * selects defaultValue for the initial display and fixes the width at 200. The focus listener
     * captures propID, which is how updateModel later knows which widget to read.
     */
    private void addPropertyOptions( final Combo prop, final String[] options, final int defaultValue, final String propID )
    {
        for ( int i = 0; i < options.length; i++ )
        {
            prop.add( options[i] );
        }

        prop.select( defaultValue );
        GridData gd = new GridData( );
        gd.widthHint = 200;
        prop.setLayoutData( gd );

        prop.addFocusListener( new FocusAdapter( ) {

            public void focusLost( FocusEvent e )
            {
                updateModel( propID );
            }
        } );
    }

    /**
     * Shows defaultValue as the starting text and sizes the field by the given hints. Like the
     * combos, it commits only on focus loss, so the text may be invalid while typing and is
     * checked only when updateModel parses it.
     */
    private void addPropertyText( final Text prop, final int textWidth, final int textHeight, final String defaultValue, final String propID )
    {
        prop.setText( defaultValue );
        GridData gd = new GridData( );
        gd.widthHint = textWidth;
        gd.heightHint = textHeight;
        prop.setLayoutData( gd );

        prop.addFocusListener( new FocusAdapter( ) {

            public void focusLost( FocusEvent e )
            {
                updateModel( propID );
            }
        } );
    }
}
