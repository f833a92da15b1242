/*
 * Takes a directory as its only argument and rewrites every .xml file whose path contains "/res/"
 * in two passes over the same file list. The first pass reads each file and puts every macro
 * definition into one map shared by all files, so a reference can resolve to a macro defined in
 * another file. The second pass rebuilds each file from its original text and applies the rewrites
 * in a fixed order: remove definitions, substitute references, then do the values-folder or
 * layout-folder rewrites. The first pass must finish before the second begins, or references to
 * macros from later files stay unresolved.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Rewrites the resources of unpacked AARs into the older form that Debian's aapt 1 reads:
 * macros inlined, {@code <id/>} and percent dimens as typed items, no format on android attrs
 * inside styleables, and {@code @id/} references outside values declared with {@code @+id/}.
 * usage: java FixRes.java DIR (each DIR/NAME/res is rewritten in place)
 */
public class FixRes {
    /**
     * The body may not contain '<', so a macro whose value holds markup is neither collected nor
     * removed.
     */
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches both the self-closing and the empty-pair form; group 1 keeps the quotes, so the
     * replacement reuses it as it stands.
     */
    private static final Pattern ID = Pattern.compile("<id\\s+name=(\"[^\"]+\")\\s*(/>|>\\s*</id>)");
    /**
     * Only dimens whose text ends in '%', e.g. `<dimen name="w">50%</dimen>` becomes `<item
     * type="dimen" name="w">50%</item>`.
     */
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=(\"[^\"]+\")>([^<]*%)</dimen>");
    /**
     * DOTALL lets a styleable span lines, and the lazy `.*?` stops each match at its own closing
     * tag.
     */
    private static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    private static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(Path.of(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/")).toList();
        }
        Map<String, String> macros = new HashMap<>();
        for (Path p : files) {
            // When two files define the same name, the file read later wins; values are trimmed.
            Matcher m = MACRO.matcher(read(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : files) {
            String text = read(p);
            String out = MACRO.matcher(text).replaceAll("");
            // A name missing from the map keeps its original `@macro/` text. quoteReplacement
            // stops `$` or `\` in a value being read as group syntax.
            Matcher ref = MACRO_REF.matcher(out);
            StringBuilder sb = new StringBuilder();
            while (ref.find()) ref.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(ref.group(1), ref.group())));
            ref.appendTail(sb);
            out = sb.toString();
            // Any folder starting with "values" qualifies, e.g. values-night or values-v21.
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) {
                out = ID.matcher(out).replaceAll("<item type=\"id\" name=$1/>");
                out = PERCENT_DIMEN.matcher(out).replaceAll("<item type=\"dimen\" name=$1>$2</item>");
                Matcher st = STYLEABLE.matcher(out);
                sb = new StringBuilder();
                while (st.find()) st.appendReplacement(sb, Matcher.quoteReplacement(dropFormats(st.group())));
                st.appendTail(sb);
                out = sb.toString();
            } else {
                // Every `"@id/` becomes `"@+id/`, so layouts declare each id where they use it.
                out = out.replace("\"@id/", "\"@+id/");
            }
            // Files that are left unchanged are not written.
            if (!out.equals(text)) Files.writeString(p, out, StandardCharsets.UTF_8);
        }
    }

    /**
     * Removes format only from android: attrs inside one styleable's text; other attrs keep
     * theirs.
     */
    private static String dropFormats(String styleable) {
        Matcher m = ANDROID_ATTR_FORMAT.matcher(styleable);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
        m.appendTail(sb);
        return sb.toString();
    }

    private static String read(Path p) throws IOException {
        return Files.readString(p, StandardCharsets.UTF_8);
    }
}
