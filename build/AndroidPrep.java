/*
 * Prepares an Android library build for plain Java tooling, in three steps run in order by main.
 * Each archive in target/aars is unpacked, and the aapt command list grows as the archives are
 * read, so every archive's res directory is on it before aapt starts. Archive classes go straight
 * into target/classes, and values files pass through fixValues first. After aapt succeeds, binding
 * builds one view binding source per layout, using className, camel and viewType for names and
 * types.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Does what the Android build plugin would, for Maven: unpacks each AAR (classes into target/classes, res for aapt),
 * runs aapt for R and the resource package, writes the view bindings of src/main/res/layout and Robolectric's
 * test_config.properties. Run as: java build/AndroidPrep.java <project dir>
 */
public class AndroidPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String BINDING_PACKAGE = "com.torrerix.traffic";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path classes = target.resolve("classes"), aarRes = target.resolve("aar-res");
        // -f overwrites existing output, and -m puts the generated R sources under directories
        // that match their packages.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base + "/src/main/AndroidManifest.xml", "-S", base + "/src/main/res"));
        // Sorted and free of duplicates; joined with ':' later, it lists the packages that get
        // their own R class.
        Set<String> packages = new TreeSet<>(Set.of(BINDING_PACKAGE));
        File[] aars = target.resolve("aars").toFile().listFiles();
        // listFiles gives no fixed order, so sorting makes the -S order reproducible; it also
        // fixes which archive's class file is kept on a clash, which is the last one in name
        // order.
        Arrays.sort(aars);
        for (File aar : aars) {
            // Each archive gets its own res tree, named after its file, e.g.
            // target/aar-res/lib.aar/res.
            Path res = aarRes.resolve(aar.getName()).resolve("res");
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String name = e.getName();
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    if (name.equals("classes.jar")) unpackJar(bytes, classes);
                    else if (name.equals("AndroidManifest.xml")) {
                        String m = new String(bytes, StandardCharsets.UTF_8);
                        // For package="x.y", i+9 skips the nine characters of package=" and the
                        // text up to the next quote gives x.y; a manifest without the attribute
                        // adds nothing.
                        int i = m.indexOf("package=\"");
                        if (i >= 0) packages.add(m.substring(i + 9, m.indexOf('"', i + 9)));
                    } else if (name.startsWith("res/")) {
                        if (name.startsWith("res/values")) bytes = fixValues(new String(bytes, StandardCharsets.UTF_8));
                        // Strips res/, so res/values/values.xml lands at <res>/values/values.xml.
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        Files.write(out, bytes);
                    }
                }
            }
            // Only archives that had resources add a -S; they follow the app's own res, in sorted
            // order.
            if (Files.isDirectory(res)) command.addAll(List.of("-S", res.toString()));
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        command.addAll(List.of("-A", base + "/src/main/assets", "-I", FRAMEWORK, "-J", rDir.toString(),
                "--extra-packages", String.join(":", packages), "-F", target + "/resources.ap_"));
        // aapt writes to this process's console; a non-zero exit stops main before any binding or
        // config is written.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path bindings = target.resolve("generated-sources/viewbinding/" + BINDING_PACKAGE.replace('.', '/') + "/databinding");
        Files.createDirectories(bindings);
        File[] layouts = base.resolve("src/main/res/layout").toFile().listFiles();
        // Each layout file yields one binding class, e.g. activity_main.xml becomes
        // ActivityMainBinding.java; opted-out layouts write nothing.
        for (File layout : layouts) {
            String java = binding(layout);
            if (java != null) Files.writeString(bindings.resolve(className(layout.getName()) + ".java"), java);
        }

        Path config = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(config);
        // Robolectric reads this file from the test classpath; it points at the unmerged manifest
        // and assets and at the package aapt just built.
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + base + "/src/main/AndroidManifest.xml\n"
                        + "android_merged_assets=" + base + "/src/main/assets\n"
                        + "android_resource_apk=" + target + "/resources.ap_\n"
                        + "android_custom_package=com.dorvoro.common\n");
    }

    /**
     * Copies only the .class entries of an archive's classes.jar, keeping their paths; Files.write
     * overwrites a file already there.
     */
    static void unpackJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // readAllBytes on a ZipInputStream stops at the end of the current entry.
                Files.write(out, in.readAllBytes());
            }
        }
    }

    /** What aapt 1 rejects in newer AARs' values: bare id tags, formats on framework attributes, android:lStar. */
    static byte[] fixValues(String xml) {
        StringBuilder out = new StringBuilder();
        // The -1 limit keeps trailing empty pieces: a, newline, b, newline splits into "a", "b"
        // and "", so the final newline survives.
        for (String line : xml.split("\n", -1)) {
            if (line.contains("android:lStar")) continue;
            // E.g. <id name="x"/> becomes <item type="id" name="x"/>, and a format on an android:
            // attr is dropped in either attribute order.
            out.append(line.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"")
                    .replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"")).append('\n');
        }
        // Drops the newline added after the last piece, so the text a, newline, b, newline comes
        // back unchanged.
        return out.substring(0, out.length() - 1).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Splits on underscores and capitalises each part: item_row.xml gives ItemRowBinding.
     */
    static String className(String layoutFile) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutFile.replace(".xml", "").split("_"))
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return name + "Binding";
    }

    /**
     * Reuses className's capitalising: the id tv_title gives TvTitleBinding, then TvTitle, then
     * tvTitle.
     */
    static String camel(String id) {
        String c = className(id + ".xml").replace("Binding", "");
        return Character.toLowerCase(c.charAt(0)) + c.substring(1);
    }

    static String viewType(Element e) {
        String tag = e.getTagName();
        if (tag.equals("include")) return className(e.getAttribute("layout").replace("@layout/", "") + ".xml");
        if (tag.contains(".")) return tag;
        if (tag.equals("View") || tag.equals("ViewStub")) return "android.view." + tag;
        return "android.widget." + tag;
    }

    /** A layout's view binding: a field per view with an id, typed by its tag; null for layouts that opt out. */
    static String binding(File layout) throws Exception {
        // The default factory is not namespace-aware, so attributes are looked up by their
        // prefixed names, such as android:id.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout).getDocumentElement();
        if (root.getAttribute("tools:viewBindingIgnore").equals("true")) return null;
        String cls = className(layout.getName()), rootType = viewType(root);
        String layoutName = layout.getName().replace(".xml", "");
        StringBuilder fields = new StringBuilder(), params = new StringBuilder(), assigns = new StringBuilder(),
                args = new StringBuilder();
        NodeList all = root.getElementsByTagName("*");
        List<Element> views = new ArrayList<>(List.of(root));
        for (int i = 0; i < all.getLength(); i++) views.add((Element) all.item(i));
        for (Element e : views) {
            String id = e.getAttribute("android:id");
            if (!id.contains("id/")) continue;
            // @+id/tv_title becomes tv_title, the text after the first slash.
            id = id.substring(id.indexOf('/') + 1);
            String field = camel(id), type = viewType(e);
            fields.append("    public final ").append(type).append(' ').append(field).append(";\n");
            params.append(", ").append(type).append(' ').append(field);
            assigns.append("        this.").append(field).append(" = ").append(field).append(";\n");
            String find = "rootView.findViewById(R.id." + id + ")";
            // An include's field holds the nested binding, built by its bind on the found view.
            // Fields, parameters and arguments are appended in one loop, so their positions match.
            args.append(",\n                ").append(e.getTagName().equals("include") ? type + ".bind(" + find + ")" : find);
        }
        return "package " + BINDING_PACKAGE + ".databinding;\n\n"
                + "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n"
                + "import " + BINDING_PACKAGE + ".R;\n\n"
                + "public final class " + cls + " implements androidx.viewbinding.ViewBinding {\n"
                + "    private final " + rootType + " rootView;\n" + fields
                + "\n    private " + cls + "(" + rootType + " rootView" + params + ") {\n"
                + "        this.rootView = rootView;\n" + assigns + "    }\n\n"
                + "    @Override\n    public " + rootType + " getRoot() {\n        return rootView;\n    }\n\n"
                + "    public static " + cls + " inflate(LayoutInflater inflater) {\n"
                + "        return inflate(inflater, null, false);\n    }\n\n"
                + "    public static " + cls + " inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n"
                + "        View root = inflater.inflate(R.layout." + layoutName + ", parent, false);\n"
                + "        if (attachToParent) parent.addView(root);\n        return bind(root);\n    }\n\n"
                + "    public static " + cls + " bind(View rootView) {\n"
                + "        return new " + cls + "((" + rootType + ") rootView" + args + ");\n    }\n}\n";
    }
}
