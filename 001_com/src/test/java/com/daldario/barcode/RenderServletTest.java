/*
 * Calls the static helpers of render.BarcodeServlet directly. The request and response are
 * java.lang.reflect.Proxy objects. The request answers getParameter and getParameterNames from a
 * map. The response records its content type and sends written bytes into body. The first test
 * decodes one pixel row of the served image into run widths. The second checks parsing of type
 * names, type numbers and colours.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import com.daldario.barcode.render.Color2;

/** render.BarcodeServlet is no HttpServlet: its static helpers are called with request doubles. */
class RenderServletTest {

    /**
     * JUnit makes a new instance for each test by default, so body and contentType start empty
     * every time.
     */
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private String contentType;

    /**
     * Arguments come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
     * the missing value.
     */
    private HttpServletRequest request(String... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        // Every other method returns null. One declared to return a primitive would throw
        // NullPointerException when the null is unboxed.
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) ->
                method.getName().equals("getParameter") ? params.get(args[0])
                        : method.getName().equals("getParameterNames") ? Collections.enumeration(params.keySet()) : null);
    }

    private HttpServletResponse response() {
        // Only write(int) is implemented; OutputStream's array writes fall back to it byte by
        // byte, so body gets every byte.
        ServletOutputStream out = new ServletOutputStream() {
            public void write(int b) { body.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener listener) { }
        };
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
                    if (method.getName().equals("setContentType"))
                        contentType = (String) args[0];
                    // All other response calls, such as header setters, return null and are
                    // otherwise ignored.
                    return method.getName().equals("getOutputStream") ? out : null;
                });
    }

    @Test
    void renderServletServesItsDefaultType() throws Exception {
        com.daldario.barcode.render.BarcodeServlet.serveBarcode(request("Data", "ABC-123"), response());
        // With no parameter naming a format, the served image is expected to be JPEG.
        assertEquals("image/jpeg", contentType);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(body.toByteArray()));
        // The hidden parameter names are all empty, so no parameter is read: type 6 (Code 128)
        // with an empty label below the default 40 mm (151 px) offset. Its bars: Start B, the
        // check character 1 and the stop.
        String row = "";
        // Each pixel of row 160 becomes 1 when its blue channel is under 128 (dark) and 0
        // otherwise.
        for (int x = 0; x < image.getWidth(); x++)
            row += (image.getRGB(x, 160) & 0xFF) < 128 ? "1" : "0";
        // Trims the light margins, splits at each change between dark and light, and joins the run
        // lengths. Joining without separators works only while every run is under 10 pixels.
        String widths = Arrays.stream(row.replaceAll("^0+|0+$", "").split("(?<=1)(?=0)|(?<=0)(?=1)"))
                .map(run -> "" + run.length()).collect(Collectors.joining());
        // Three groups: six runs each for the start and the check character, and seven for the
        // stop. At one pixel per module, pixel runs equal module widths.
        assertEquals("211214" + "222122" + "2331112", widths);
    }

    @Test
    void renderServletParsesTypesAndColours() {
        // The lower-case name isbn is accepted and gives 39, and an unknown name gives -1.
        assertEquals(39, com.daldario.barcode.render.BarcodeServlet.parseBarcodeType("isbn"));
        assertEquals(-1, com.daldario.barcode.render.BarcodeServlet.parseBarcodeType("NOPE"));
        // an empty or too long number is no type either
        assertEquals(-1, com.daldario.barcode.render.BarcodeServlet.parseBarcodeType(""));
        // Eleven digits give -1 rather than an exception.
        assertEquals(-1, com.daldario.barcode.render.BarcodeServlet.parseBarcodeType("99999999999"));
        Color2 red = com.daldario.barcode.render.BarcodeServlet.parseColor("#FF0000", Color2.DEFAULT_FOREGROUND);
        // #FF0000 must parse to the RGB triple 255, 0, 0.
        assertTrue(red.isRgb(255, 0, 0));
    }
}
