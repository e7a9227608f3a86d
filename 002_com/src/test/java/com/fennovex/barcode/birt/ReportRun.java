package com.fennovex.barcode.birt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.HTMLCompleteImageHandler;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.IDesignEngineFactory;
import org.eclipse.birt.report.model.api.ReportDesignHandle;

import com.fennovex.barcode.Decode;
import com.ibm.icu.util.ULocale;

/**
 * Runs a .rptdesign through the BIRT engine and writes HTML, its images in images/ beside it.
 * The report items are those of the plugin folder on the classpath (002's or 003's src/main/birt).
 */
public class ReportRun {

    public static void main(String[] args) throws Exception {
        run(new File(args[0]), new File(args[1]));
        System.out.println("wrote " + args[1]);
    }

    public static void run(File design, File html) throws Exception {
        EngineConfig config = new EngineConfig();
        Platform.startup(config);
        IReportEngine engine = ((IReportEngineFactory) Platform
                .createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY)).createReportEngine(config);
        try {
            IRunAndRenderTask task = engine.createRunAndRenderTask(engine.openReportDesign(design.getPath()));
            HTMLRenderOption options = new HTMLRenderOption();
            options.setOutputFormat(HTMLRenderOption.OUTPUT_FORMAT_HTML);
            options.setOutputFileName(html.getPath());
            options.setImageDirectory(new File(html.getAbsoluteFile().getParentFile(), "images").getPath());
            options.setImageHandler(new HTMLCompleteImageHandler());
            task.setRenderOption(options);
            task.run();
            task.close();
        } finally {
            engine.destroy();
            Platform.shutdown();
        }
    }

    /**
     * Runs the module's barcode.rptdesign into dir and reads each image with ZXing: the linear and
     * the 2D item read as their data, and the item with empty data draws what its code makes of
     * no data (an empty symbol) without breaking the report.
     */
    public static void assertReport(File dir, String linear, String twoD) throws Exception {
        Set<String> texts = runAndRead(new File("src/test/resources/barcode.rptdesign"), dir);
        assertEquals(Set.of(linear, twoD, ""), texts);
    }

    /** Runs the design into dir and reads each image of the report with ZXing. */
    public static Set<String> runAndRead(File design, File dir) throws Exception {
        run(design, new File(dir, "barcode.html"));
        Set<String> texts = new HashSet<>();
        for (File image : new File(dir, "images").listFiles())
            texts.add(Decode.read(Files.readAllBytes(image.toPath())).getText());
        return texts;
    }

    /** A new report design holding one item "Barcode", made through the BIRT model. */
    public static ExtendedItemHandle newBarcode() throws Exception {
        DesignConfig config = new DesignConfig();
        Platform.startup(config);
        ReportDesignHandle design = ((IDesignEngineFactory) Platform
                .createFactoryObject(IDesignEngineFactory.EXTENSION_DESIGN_ENGINE_FACTORY)).createDesignEngine(config)
                .newSessionHandle(ULocale.ENGLISH).createDesign();
        ExtendedItemHandle handle = design.getElementFactory().newExtendedItem("barcode", "Barcode");
        design.getBody().add(handle);
        return handle;
    }
}
