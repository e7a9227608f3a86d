package com.fennovex.barcode.birt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.xpath.XPathFactory;

import org.eclipse.birt.report.designer.ui.extensions.ReportItemImageProvider;
import org.eclipse.birt.report.designer.ui.views.attributes.AttributesUtil.PageWrapper;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.xml.sax.InputSource;

/**
 * The designer's part in one SWT shell: a report design with an item "Barcode" made through the
 * BIRT model, the property page built for its handle and, where given, the item's layout image,
 * each found as the designer finds it: in the part's plugin.xml, under the report item UI's extension.
 * Arguments: the PNG file the shell is written to, then name=value properties of the item.
 */
public class DesignerRun {

    public static void main(String[] args) throws Exception {
        ExtendedItemHandle handle = ReportRun.newBarcode();
        for (int i = 1; i < args.length; i++)
            handle.setProperty(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        shell.setText("Barcode");
        shell.setLayout(new RowLayout());
        show(shell, (PageWrapper) uiExtension("propertyPage"), handle);
        ReportItemImageProvider layout = (ReportItemImageProvider) uiExtension("reportItemImageUI");
        if (layout != null)
            new Label(shell, SWT.BORDER).setImage(layout.getImage(handle));
        shell.pack();
        shell.open();
        while (display.readAndDispatch())
            ;
        Image image = new Image(display, shell.getSize().x, shell.getSize().y);
        GC gc = new GC(image);
        shell.print(gc);
        gc.dispose();
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] { image.getImageData() };
        loader.save(args[0], SWT.IMAGE_PNG);
        System.out.println("wrote " + args[0]);
        display.dispose();
    }

    /**
     * A new instance of the class that element names in the designer's report item UI extension of
     * the plugin.xml on the classpath, or null where no such element stands.
     */
    public static Object uiExtension(String element) throws Exception {
        for (URL plugin : Collections.list(DesignerRun.class.getClassLoader().getResources("plugin.xml"))) {
            String name = XPathFactory.newInstance().newXPath().evaluate("/plugin/extension[@point="
                    + "'org.eclipse.birt.report.designer.ui.reportitemUI']/" + element + "/@class",
                    new InputSource(plugin.toString()));
            if (!name.isEmpty())
                return Class.forName(name).getDeclaredConstructor().newInstance();
        }
        return null;
    }

    /** Builds the page in a new child of parent and hands it the item's handle, as the designer does. */
    public static Composite show(Composite parent, PageWrapper page, ExtendedItemHandle handle) {
        Composite holder = new Composite(parent, SWT.NONE);
        holder.setLayout(new FillLayout());
        Composite pane = new Composite(holder, SWT.NONE);
        page.buildUI(holder);
        page.setInput(List.of(handle));
        page.refresh();
        return pane;
    }

    /**
     * Builds plugin.xml's page for a new item with data "Filled", which its data field must show,
     * types GS1 data into that field, chooses the GS1-128 type and leaves each: the item holds both,
     * and a report run of the saved design draws the edited barcode.
     */
    public static void assertPageEdits(File dir, String dataLabel, String dataProp,
            String typeLabel, String typeProp, int gs1Type) throws Exception {
        ExtendedItemHandle handle = ReportRun.newBarcode();
        handle.setProperty(dataProp, "Filled");
        Composite pane = show(new Shell(Display.getDefault()), (PageWrapper) uiExtension("propertyPage"), handle);
        assertEquals("Filled", ((Text) field(pane, dataLabel)).getText());

        ((Text) field(pane, dataLabel)).setText("(01)09501101530003");
        field(pane, dataLabel).notifyListeners(SWT.FocusOut, new Event());
        ((Combo) field(pane, typeLabel)).select(gs1Type);
        field(pane, typeLabel).notifyListeners(SWT.FocusOut, new Event());
        assertEquals("(01)09501101530003", handle.getStringProperty(dataProp));
        assertEquals(gs1Type, handle.getIntProperty(typeProp));

        File design = new File(dir, "edited.rptdesign");
        handle.getModuleHandle().saveAs(design.getPath());
        assertEquals(Set.of("0109501101530003"), ReportRun.runAndRead(design, dir));
    }

    /** The control beside the label that reads label. */
    private static Control field(Composite pane, String label) {
        Control[] children = pane.getChildren();
        for (int i = 0; i + 1 < children.length; i++)
            if (children[i] instanceof Label && label.equals(((Label) children[i]).getText()))
                return children[i + 1];
        throw new IllegalArgumentException(label);
    }
}
