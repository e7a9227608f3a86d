/*
 * Starts Jetty once for the class, on a free port of localhost, with the web application in
 * src/main/webapp. It then asks the barcode servlets under three path prefixes for images and
 * checks the content type, image format, pixel size and what ZXing decodes. start must run before
 * any request, because every test builds its URL on the static base that start sets. get returns
 * the content type and the whole body. The size-limit test opens its own connections because it
 * expects status 500, and there getInputStream would throw.
 */
package barcode.web;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fennovex.barcode.Decode;

/** Runs the web application's web.xml in Jetty on localhost and asks each servlet over HTTP. */
class ServletsTest {

    static Server server;
    /**
     * Scheme, host and the port the connector bound. Each request path is appended to it.
     */
    static String base;

    @BeforeAll
    static void start() throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        server.addConnector(connector);
        // The web application directory is a relative path, resolved against the working
        // directory, so the tests must run from the module's folder.
        WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
        // Classes load from the test's class path first. The servlets then use the same barcode
        // classes that the DataMatrix test calls directly to compare pixels.
        webApp.setParentLoaderPriority(true);
        server.setHandler(webApp);
        server.start();
        // The connector was given no port, so it binds a free one, and getLocalPort knows it only
        // after start.
        base = "http://localhost:" + connector.getLocalPort();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    /** The response's content type and body. */
    static Object[] get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // Element 0 is the Content-Type header as a String and element 1 the body as byte[].
            // Callers cast them. getInputStream throws on an error status, so get suits only
            // answers below 400.
            return new Object[] { connection.getContentType(), in.readAllBytes() };
        }
    }

    static String encode(String value) {
        // Encodes the GS1 parentheses, which a query string would not carry as they are: "("
        // becomes %28.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    @Test
    void fennovexServletDrawsTheTypeAskedForInTheFormatItLabels() throws Exception {
        // No IMAGE-FORMAT is given, so the answer is JPEG.
        Object[] jpeg = get("/fennovex/barcode?TYPE=code128&DATA=Hello-123");
        assertEquals("image/jpeg", jpeg[0]);
        assertEquals("Hello-123", Decode.read((byte[]) jpeg[1]).getText());
        // Checks the bytes themselves are JPEG, not just the header the servlet sent.
        assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(new java.io.ByteArrayInputStream((byte[]) jpeg[1]))).next().getFormatName().toUpperCase());

        // "GIF8" is the start of both the GIF87a and GIF89a signatures.
        Object[] gif = get("/fennovex/barcode?TYPE=12&DATA=Hello-123&IMAGE-FORMAT=0");
        assertEquals("image/gif", gif[0]);
        assertEquals("GIF8", new String((byte[]) gif[1], 0, 4, StandardCharsets.US_ASCII));

        Object[] gs1 = get("/fennovex/barcode?TYPE=ean128&DATA=" + encode("(01)09501101530003(10)AB12"));
        // readGS1 returns the symbology identifier ]C1 followed by the element strings without
        // parentheses: 01, 09501101530003, 10, AB12.
        assertEquals("]C1010950110153000310AB12", Decode.readGS1(ImageIO.read(new java.io.ByteArrayInputStream((byte[]) gs1[1]))));

        // The servlet answers an unknown TYPE with a text body and a status below 400, so get does
        // not throw.
        Object[] invalid = get("/fennovex/barcode?TYPE=nosuch&DATA=x");
        assertEquals("invalid barcode setting", new String((byte[]) invalid[1], StandardCharsets.US_ASCII));
    }

    @Test
    void ixterenServletDrawsCode128() throws Exception {
        Object[] response = get("/ixteren/barcode?type=7&data=ABC123");
        assertEquals("image/jpeg", response[0]);
        assertEquals("ABC123", Decode.read((byte[]) response[1]).getText());
    }

    @Test
    void daldarioServletDrawsJpegOrGifAtTheSizeAsked() throws Exception {
        Object[] jpeg = get("/daldario/barcode?Type=CODE128&Data=ABC-123");
        assertEquals("image/jpeg", jpeg[0]);
        assertEquals("ABC-123", Decode.read((byte[]) jpeg[1]).getText());

        // Width and Height fix the image's pixel size exactly: 300 by 120.
        Object[] gif = get("/daldario/barcode?Type=CODE128&Data=ABC-123&ImageFormat=gif&Width=300&Height=120");
        assertEquals("image/gif", gif[0]);
        assertEquals("GIF8", new String((byte[]) gif[1], 0, 4, StandardCharsets.US_ASCII));
        java.awt.image.BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream((byte[]) gif[1]));
        assertEquals(300, image.getWidth());
        assertEquals(120, image.getHeight());
        assertEquals("ABC-123", Decode.read(image).getText());

        // a type name it does not know keeps its default type, Code 128
        assertEquals("x", Decode.read((byte[]) get("/daldario/barcode?Type=128&Data=x")[1]).getText());
    }

    @Test
    void eachServletDrawsEanAndUpcWithTheSupplement() throws Exception {
        // ZXing expands UPC-E into number system 1, the six digits and the check digit 2. The two
        // supplement digits come back as the extension.
        com.google.zxing.Result upce = Decode.read((byte[]) get("/fennovex/barcode?TYPE=upce&DATA=123456&UPCE-NUMBER=1&SUP-DATA=12")[1]);
        assertEquals("11234562", upce.getText());
        assertEquals("12", upce.getResultMetadata().get(com.google.zxing.ResultMetadataType.UPC_EAN_EXTENSION));
        // Twelve digits are given, and EAN-13 adds the check digit 7.
        com.google.zxing.Result ean13 = Decode.read((byte[]) get("/ixteren/barcode?type=16&data=590123412345&sup-data=52495")[1]);
        assertEquals("5901234123457", ean13.getText());
        assertEquals("52495", ean13.getResultMetadata().get(com.google.zxing.ResultMetadataType.UPC_EAN_EXTENSION));
        // The ISBN's hyphens are dropped, so it reads as the EAN-13 9780306406157 with its
        // five-digit supplement.
        com.google.zxing.Result isbn = Decode.read((byte[]) get("/daldario/barcode?Type=ISBN_5&Data=978-0-306-40615-7&SData=52495")[1]);
        assertEquals("9780306406157", isbn.getText());
        assertEquals("52495", isbn.getResultMetadata().get(com.google.zxing.ResultMetadataType.UPC_EAN_EXTENSION));
    }

    @Test
    void daldarioPdf417ServletDrawsTextAndSetsTheMacroSegmentIndexApartFromTheFileId() throws Exception {
        // at the default 1 pixel module the 3 rows are 3 pixels tall each: read it at twice the size
        java.awt.image.BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(
                (byte[]) get("/daldario/pdf417?Data=ABC123&DataMode=Text")[1]));
        java.awt.image.BufferedImage doubled = new java.awt.image.BufferedImage(2 * image.getWidth(), 2 * image.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        doubled.createGraphics().drawImage(image, 0, 0, doubled.getWidth(), doubled.getHeight(), null);
        assertEquals("ABC123", Decode.read(doubled).getText());

        // The file index 17 and segment index 2 come back apart, as "017" and 2, so neither
        // parameter feeds the other.
        com.google.zxing.Result result = Decode.read((byte[]) get(
                "/daldario/pdf417?Data=ABC123&Macro=t&MacroFileIndex=17&MacroSegmentIndex=2&MacroSegmentCount=3")[1]);
        com.google.zxing.pdf417.PDF417ResultMetadata macro = (com.google.zxing.pdf417.PDF417ResultMetadata) result
                .getResultMetadata().get(com.google.zxing.ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals(2, macro.getSegmentIndex());
        assertEquals("017", macro.getFileId());
    }

    @Test
    void daldarioServletsRefuseAnImageAbove4096By4096Pixels() throws Exception {
        HttpURLConnection barcode = (HttpURLConnection) new URL(base
                + "/daldario/barcode?Type=CODE128&Data=ABC-123&Width=5000&Height=5000").openConnection();
        // getResponseCode returns 500 without throwing, unlike getInputStream.
        assertEquals(500, barcode.getResponseCode());
        // closed, so that no later request is answered on the connection that holds this unread answer
        barcode.disconnect();
        // 16 x 16 modules with the quiet zone at 300 pixels a module
        HttpURLConnection dataMatrix = (HttpURLConnection) new URL(base
                + "/daldario/datamatrix?Data=ABC123&Format=16X16&ModuleSize=300").openConnection();
        assertEquals(500, dataMatrix.getResponseCode());
        dataMatrix.disconnect();
    }

    @Test
    void daldarioQRCodeServletDrawsAGif() throws Exception {
        Object[] gif = get("/daldario/qrcode?data=HELLO&ImageFormat=gif");
        assertEquals("image/gif", gif[0]);
        assertEquals("GIF8", new String((byte[]) gif[1], 0, 4, StandardCharsets.US_ASCII));
        assertEquals("HELLO", Decode.read((byte[]) gif[1]).getText());
    }

    @Test
    void daldarioDataMatrixServletDrawsWhatTheFactoryDraws() throws Exception {
        // The servlet's GIF must equal, pixel by pixel, what the factory's DataMatrix renders into
        // an image of the same size.
        Object[] response = get("/daldario/datamatrix?Data=ABC123&Encoding=C40&Format=16X16&ImageFormat=gif");
        assertEquals("image/gif", response[0]);
        java.awt.image.BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream((byte[]) response[1]));
        java.awt.image.BufferedImage drawn = new java.awt.image.BufferedImage(image.getWidth(), image.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        ((com.daldario.barcode.DataMatrix) com.daldario.barcode.BarcodeFactory.createDataMatrix("ABC123",
                com.daldario.barcode.DataMatrix.C40, com.daldario.barcode.DataMatrix.FORMAT_16X16)).renderBarcode(drawn.createGraphics());
        // 16x16 modules and a quiet zone of 2 on each side at the default module of 1 pixel
        assertEquals(20, image.getWidth());
        // GIF keeps every pixel, so an exact comparison holds here where JPEG would not.
        for (int y = 0; y < 20; y++)
            for (int x = 0; x < 20; x++)
                assertEquals(drawn.getRGB(x, y), image.getRGB(x, y), x + "," + y);
        // ZXing finds no symbol of 1 pixel modules; the same image 4 times larger reads
        java.awt.image.BufferedImage larger = new java.awt.image.BufferedImage(80, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Scales 20 pixels to 80, four pixels a module, which ZXing can find.
        larger.createGraphics().drawImage(image, 0, 0, 80, 80, null);
        assertEquals("ABC123", Decode.read(larger).getText());
        // Asking the servlet for ModuleSize=4 gives a symbol that reads directly.
        assertEquals("ABC123", Decode.read((byte[]) get("/daldario/datamatrix?Data=ABC123&Encoding=C40&Format=16X16&ModuleSize=4")[1]).getText());
    }
}
