package dormerix.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts. The file holds one text a line, "ID=text", with the languages
 * of a text separated by '|'.
 */
public final class TextLoader {

    /** The language that was loaded last. */
    public static int language = -1;

    private final Hashtable texts = new Hashtable();
    private int languages = 1;

    public static TextLoader load(String path, int languageIndex) {
        TextLoader loader = new TextLoader();
        language = languageIndex;
        try {
            InputStream in = TextLoader.class.getResourceAsStream(path);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\n') {
                    line.append((char) c);
                    continue;
                }
                loader.addLine(line.toString().trim());
                line.setLength(0);
            }
            loader.addLine(line.toString().trim());
            reader.close();
        } catch (Exception e) {
            Log.write(4, "Cannot read texts " + path + ": " + e);
        }
        return loader;
    }

    private void addLine(String line) {
        int equals = line.indexOf('=');
        if (line.length() == 0 || line.charAt(0) == '#' || equals < 0) {
            return;
        }
        String[] values = TextUtil.splitAt(line.substring(equals + 1), '|');
        languages = Math.max(languages, values.length);
        texts.put(line.substring(0, equals), values);
    }

    /*
     * The text of an id in a language; the first language stands in for a missing one,
     * the id itself for a missing text.
     */
    public String getText(int languageIndex, String id) {
        String[] values = (String[]) texts.get(id);
        if (values == null) {
            return id;
        }
        return values[languageIndex >= 0 && languageIndex < values.length ? languageIndex : 0];
    }

    /*
     * The number of languages in the file.
     */
    public int count() {
        return languages;
    }
}
