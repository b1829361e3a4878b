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

  /** The whole text of a file, read as UTF-8 (aEncoding when given). */
  public static String ReadText(String aFileName, Charset aEncoding) {
    return new String(ReadBytes(aFileName), aEncoding == null ? StandardCharsets.UTF_8 : aEncoding);
  }

  /**
   * Writes the lines to a file, replacing it, each line ended by the platform's line break, in
   * aEncoding (UTF-8 when null), preceded by a byte order mark when aIncludeBOM.
   */
  public static void WriteLines(String aFileName, Iterable<String> aLines, Charset aEncoding, boolean aIncludeBOM) {
    StringBuilder sb = new StringBuilder(aIncludeBOM ? "\uFEFF" : "");
    for (String lLine : aLines)
      sb.append(lLine).append(Environment.getLineBreak());
    try {
      Files.write(Paths.get(aFileName), sb.toString().getBytes(aEncoding == null ? StandardCharsets.UTF_8 : aEncoding));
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
