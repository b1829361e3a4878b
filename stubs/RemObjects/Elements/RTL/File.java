// Stand-in for the RemObjects Elements runtime (RTL) class File, outside code that no registry
// serves; written from its callers in src/main/java.
package RemObjects.Elements.RTL;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.String;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class File {

  private File() {
  }

  /**
   * The whole text of a file. With no encoding given, a byte order mark (UTF-8, UTF-16 LE/BE)
   * decides it and is skipped; without one the text is read as UTF-8.
   */
  public static String ReadText(String aFileName, Charset aEncoding) {
    byte[] lBytes = ReadBytes(aFileName);
    if (aEncoding != null)
      return new String(lBytes, aEncoding);
    int n = lBytes.length;
    if (n >= 3 && (lBytes[0] & 0xFF) == 0xEF && (lBytes[1] & 0xFF) == 0xBB && (lBytes[2] & 0xFF) == 0xBF)
      return new String(lBytes, 3, n - 3, StandardCharsets.UTF_8);
    if (n >= 2 && (lBytes[0] & 0xFF) == 0xFF && (lBytes[1] & 0xFF) == 0xFE)
      return new String(lBytes, 2, n - 2, StandardCharsets.UTF_16LE);
    if (n >= 2 && (lBytes[0] & 0xFF) == 0xFE && (lBytes[1] & 0xFF) == 0xFF)
      return new String(lBytes, 2, n - 2, StandardCharsets.UTF_16BE);
    return new String(lBytes, StandardCharsets.UTF_8);
  }

  /**
   * Writes the lines to a file, replacing it, each line ended by the platform's line break, in
   * aEncoding (UTF-8 when null), preceded by the encoding's byte order mark when aIncludeBOM.
   */
  public static void WriteLines(String aFileName, Iterable<String> aLines, Charset aEncoding, boolean aIncludeBOM) {
    Charset lEncoding = aEncoding == null ? StandardCharsets.UTF_8 : aEncoding;
    StringBuilder sb = new StringBuilder();
    // Java's "UTF-16" encoder writes a byte order mark of its own.
    if (aIncludeBOM && !lEncoding.equals(StandardCharsets.UTF_16))
      sb.append('\uFEFF');
    for (String lLine : aLines)
      sb.append(lLine).append(Environment.getLineBreak());
    try {
      Files.write(Paths.get(aFileName), sb.toString().getBytes(lEncoding));
    } catch (IOException e) {
      throw new UncheckedIOException("Cannot write file " + aFileName + ": " + e, e);
    }
  }

  private static byte[] ReadBytes(String aFileName) {
    try {
      return Files.readAllBytes(Paths.get(aFileName));
    } catch (IOException e) {
      throw new UncheckedIOException("Cannot read file " + aFileName + ": " + e, e);
    }
  }
}
