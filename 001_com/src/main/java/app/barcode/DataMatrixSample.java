/*
 * Writes one Data Matrix image. A static block turns three stored strings into the output path,
 * the data to encode and a message to print, using a rotating five-key XOR like the one in
 * BarcodeSamples but with other keys. main renders straight to the path and prints the message,
 * then may invert RunFlags.enabled. writeDataMatrixFile does the same render through a stream it
 * opens after deleting any old file.
 */
package app.barcode;

import com.daldario.barcode.DataMatrix;

import java.io.File;
import java.io.FileOutputStream;

public class DataMatrixSample {
	private static final String[] strings;

	static {
		String[] encoded = {"", "",
				""};
		String[] decoded = new String[3];
		for (int n = 0; n < 3; n++) {
			char[] chars = encoded[n].toCharArray();
			// XOR every char with a five-value rotating key
			int i = 0;
			do {
				int key;
				switch (i % 5) {
					case 0:
						key = 92;
						break;
					case 1:
						key = 114;
						break;
					case 2:
						key = 47;
						break;
					case 3:
						key = 11;
						break;
					default:
						key = 10;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			} while (i < chars.length);
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}

	public static void main(String[] args) throws Exception {
		boolean oldValue = RunFlags.enabled;
		DataMatrix dataMatrix = new DataMatrix();
		dataMatrix.setData(strings[1]);
		dataMatrix.setEncoding(DataMatrix.AUTO);
		dataMatrix.setUOM(0);
		dataMatrix.setResolution(72);
		dataMatrix.createBarcodeImage(strings[0]);
		System.out.println(strings[2]);
		// RunFlags.enabled is set to the opposite of its value at entry only when this library
		// flag is true; otherwise it keeps its value.
		if (com.daldario.barcode.a.c.c.l)
			RunFlags.enabled = !oldValue;
	}

	private static void writeDataMatrixFile() throws Exception {
		com.daldario.barcode.DataMatrix dataMatrix;
			dataMatrix = new com.daldario.barcode.DataMatrix();
			dataMatrix.setData(strings[1]);
			dataMatrix.setEncoding(DataMatrix.AUTO);
			dataMatrix.setUOM(0);
			dataMatrix.setResolution(72);
			File fRef = new File(strings[0]);
			fRef.delete();
			FileOutputStream fos = new FileOutputStream(fRef);
			dataMatrix.createBarcodeImage(fos);
			fos.close();
			System.out.println(strings[2]);
	}
}
