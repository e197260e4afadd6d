/*
 * Prepares AAR libraries so a plain aapt v1 and javac build can use them. main sets the shared
 * static paths, unpacks each AAR into its own stamped directory, and copies the library classes
 * into the output trees. It then rewrites the runtime libraries' resources and builds an include
 * apk for framework names that framework-res.apk lacks, so one aapt run can link the app and all
 * library resources. The R.txt from that run supplies the ids for each library package's R class.
 * Every helper that resolves under base, target, aarDir or unpacked depends on main having set
 * them first.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before the compile:
 * unpacks the AAR libraries, puts their classes on the class paths (target/classes, or target/test-classes
 * for test-only AARs), rewrites the library resources for Debian's aapt v1, adds a small "android" package
 * for framework resources newer than the framework-res.apk that aapt links against, runs aapt to make the
 * resource apk and the app's R, and writes each library package's R from its R.txt.
 * Args: project dir, android-all jar.
 */
public class Prep {
    /**
     * Used twice: as the source of the known framework names dumped in extraFramework, and as an
     * -I include of the final aapt run.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set once at the start of main and never changed afterwards.
     */
    static Path base, target, aarDir, unpacked;

    /**
     * Macros are collected from every runtime library before any library is rewritten, so a file
     * can use a macro that another library defines.
     */
    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        aarDir = target.resolve("aar");
        unpacked = aarDir.resolve("unpacked");
        Path androidAll = Paths.get(args[1]);
        // Each list file holds File.pathSeparator-joined AAR paths; the test-only list is every
        // AAR in all-aars.txt that is not in runtime-aars.txt.
        List<Path> runtime = readList(aarDir.resolve("runtime-aars.txt"));
        List<Path> all = readList(aarDir.resolve("all-aars.txt"));
        Set<Path> runtimeSet = new HashSet<>(runtime);
        List<Path> testOnly = all.stream().filter(p -> !runtimeSet.contains(p)).collect(Collectors.toList());

        // Keyed by AAR path, with each value the unpacked directory; LinkedHashMap keeps the order
        // of the all list.
        Map<Path, Path> dirs = new LinkedHashMap<>();
        for (Path aar : all) dirs.put(aar, unpackAar(aar));
        mergeClasses(runtime, dirs, target.resolve("classes"));
        mergeClasses(testOnly, dirs, target.resolve("test-classes"));

        List<Path> libRes = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        // On a duplicate macro name, the library read later overwrites the earlier body.
        for (Path aar : runtime) collectMacros(dirs.get(aar).resolve("res"), macros);
        for (Path aar : runtime) {
            Path res = dirs.get(aar).resolve("res");
            // A library with no res directory, or one holding only empty folders, gets no -S
            // entry.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            // Each rewritten tree goes to aar/res/<unpacked dir name>/res, so different libraries
            // never share an output directory.
            Path out = aarDir.resolve("res").resolve(dirs.get(aar).getFileName()).resolve("res");
            rewriteRes(res, out, macros);
            libRes.add(out);
        }
        Path appRes = base.resolve("src/main/res");
        List<Path> allRes = new ArrayList<>();
        // When the app has resources, they come first in the -S list, ahead of every library tree.
        if (Files.isDirectory(appRes) && !isEmpty(appRes)) allRes.add(appRes);
        allRes.addAll(libRes);
        Path extra = extraFramework(allRes, androidAll);

        Path gen = target.resolve("generated-sources/r");
        // gen is emptied on each run, so R classes of packages that are no longer listed do not
        // survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = aarDir.resolve("symbols");
        Files.createDirectories(symbols);
        // Two -I includes let references resolve against both framework-res.apk and the extra apk;
        // --output-text-symbols writes R.txt into symbols, which writeLibraryR reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-F", aarDir.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-I", FRAMEWORK, "-I", extra.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path r : allRes) { cmd.add("-S"); cmd.add(r.toString()); }
        run(cmd);

        // This must follow run(cmd), because it reads the R.txt that the aapt run just wrote.
        writeLibraryR(runtime, dirs, symbols.resolve("R.txt"), gen);
        System.out.println("[prep] " + all.size() + " AARs (" + testOnly.size() + " test-only) prepared in "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * A missing or blank file gives an empty mutable list; for example, "a.aar:b.aar" on Unix
     * gives two paths.
     */
    static List<Path> readList(Path f) throws IOException {
        String s = Files.exists(f) ? Files.readString(f).trim() : "";
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * True when the tree holds no regular file, so a res directory that contains only empty
     * subfolders counts as empty.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    /** target/aar/unpacked/<group tail>.<artifact>-<version>, redone when the AAR changes. */
    static Path unpackAar(Path aar) throws IOException {
        // Expects a repository layout of group/artifact/version/file.aar; for example,
        // .../androidx/appcompat/appcompat/V/x.aar becomes "appcompat.appcompat-V".
        Path versionDir = aar.getParent(), artifactDir = versionDir.getParent(), groupDir = artifactDir.getParent();
        String name = groupDir.getFileName() + "." + artifactDir.getFileName() + "-" + versionDir.getFileName();
        Path out = unpacked.resolve(name);
        Path stamp = out.resolve(".stamp");
        // The stamp records path, size and modification time, so any change to the AAR forces a
        // fresh unpack.
        String want = aar + ":" + Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
        if (Files.exists(stamp) && Files.readString(stamp).equals(want)) return out;
        // The old tree is removed so that files dropped from a new AAR do not linger.
        deleteTree(out);
        Files.createDirectories(out);
        unzip(aar, out, n -> true);
        // The stamp is written last, so an interrupted unzip leaves no stamp and the next run
        // unpacks again.
        Files.writeString(stamp, want);
        return out;
    }

    static void mergeClasses(List<Path> aars, Map<Path, Path> dirs, Path into) throws IOException {
        Files.createDirectories(into);
        // classes and test-classes each keep their own stamp, because each gets a different AAR
        // list.
        Path stamp = into.resolve(".aar-classes");
        String want = aars.toString();
        if (Files.exists(stamp) && Files.readString(stamp).equals(want)) return;
        for (Path aar : aars) {
            Path d = dirs.get(aar);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            Path libs = d.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            // Drops the jar manifest, signature files and module descriptors, so none of these end
            // up in the merged class tree.
            for (Path jar : jars) unzip(jar, into, n -> !n.equals("META-INF/MANIFEST.MF")
                    && !n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)") && !n.endsWith("module-info.class"));
        }
        Files.writeString(stamp, want);
    }

    /**
     * Lets unzip take a per-entry predicate over entry names.
     */
    interface NameFilter { boolean accept(String name); }

    /**
     * Directory entries are skipped because createDirectories builds each parent on demand.
     */
    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path p = out.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside out, such as "../x", is dropped.
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                // REPLACE_EXISTING makes a later entry or jar with the same name overwrite the
                // earlier file.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- library resources for aapt v1 ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String expandMacros(String s, Map<String, String> macros) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /**
     * Sorting gives every caller a stable file order from one run to the next.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Turns <id name="x"/> or <id name="x">…</id> into <item type="id" name="x"/>, dropping any
     * text inside the element.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>[^<]*</id>)");
    /**
     * Removes a format attribute from an attr declaration that names an android: attribute,
     * whether it comes before or after the name. For example, <attr name="android:textColor"
     * format="color"/> becomes <attr name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+)(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
    /**
     * A dimen ending in %, such as <dimen name="w">50%</dimen>, becomes a fraction-format dimen
     * item with the same text.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern AAPT_ATTR = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>(.*?)</aapt:attr>", Pattern.DOTALL);

    /**
     * Rebuilds out from scratch, mirroring res file by file. Non-XML files are copied unchanged.
     * XML files in values* folders get the four pattern rewrites, and every XML file gets macro
     * expansion, @+id collection and inline block extraction.
     */
    static void rewriteRes(Path res, Path out, Map<String, String> macros) throws IOException {
        deleteTree(out);
        Set<String> ids = new TreeSet<>();
        for (Path f : allFiles(res)) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String s = Files.readString(f);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Macro definitions are dropped from the output, because every use is expanded in
                // place further down.
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("$1$2");
                s = PERCENT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            }
            s = expandMacros(s, macros);
            Matcher m = PLUS_ID.matcher(s);
            while (m.find()) ids.add(m.group(1));
            // dest is passed so that the extracted files land in the same resource folder as the
            // file itself.
            if (s.contains("<aapt:attr")) s = extractInline(s, dest);
            Files.writeString(dest, s);
        }
        // The TreeSet gives sorted, unique names, so each @+id found anywhere in the library gets
        // one values declaration; no file is written when there are none.
        if (!ids.isEmpty()) {
            Path f = out.resolve("values/aapt_v1_ids.xml");
            Files.createDirectories(f.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(f, sb.append("</resources>\n").toString());
        }
    }

    /** Moves each inline aapt:attr block (innermost first) into a file of its own beside the file. */
    static String extractInline(String s, Path dest) throws IOException {
        // For res/drawable-v24/ic_x.xml, stem is "ic_x" and type is "drawable", so the extracted
        // files are ic_x__aapt_0.xml, ic_x__aapt_1.xml and so on, referenced as
        // @drawable/ic_x__aapt_N.
        String stem = dest.getFileName().toString().replace(".xml", "");
        String type = dest.getParent().getFileName().toString().split("-")[0];
        String ns = "";
        // Copies every namespace declaration except the aapt one, because an extracted fragment no
        // longer sits under the root element that declared those prefixes.
        Matcher nsm = Pattern.compile("xmlns:[a-z]+=\"[^\"]+\"").matcher(s);
        StringBuilder nsb = new StringBuilder();
        while (nsm.find()) if (!nsm.group().startsWith("xmlns:aapt")) nsb.append(' ').append(nsm.group());
        ns = nsb.toString();
        int n = 0;
        // Each pass replaces one block with an attribute, so the loop ends once no block is left.
        // Because a nested block is extracted first, its outer block's file then holds an
        // attribute reference rather than an aapt:attr.
        while (true) {
            // innermost block: one with no nested aapt:attr
            Matcher m = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>((?:(?!<aapt:attr).)*?)</aapt:attr>", Pattern.DOTALL).matcher(s);
            if (!m.find()) break;
            String child = m.group(2).trim();
            String name = stem + "__aapt_" + n++;
            int tagEnd = child.indexOf('>');
            int open = child.indexOf(' ');
            // Takes the child's root tag name: "<vector android:width=…>" gives "vector",
            // "<shape>" gives "shape", and "<foo/>" gives "foo", with the slash trimmed.
            String rootTag = child.substring(1, open > 0 && open < tagEnd ? open : (child.charAt(tagEnd - 1) == '/' ? tagEnd - 1 : tagEnd));
            // The namespace declarations go right after the tag name, as in "<vector
            // xmlns:android=… android:width=…>".
            String withNs = child.substring(0, 1 + rootTag.length()) + ns + child.substring(1 + rootTag.length());
            Files.writeString(dest.getParent().resolve(name + ".xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + withNs + "\n");
            // the attribute goes on the parent element: the last start tag before the block
            String before = s.substring(0, m.start());
            // Expects the block to follow its parent's start tag directly: lt and gt mark that
            // tag, and gt is its closing '>'.
            int lt = before.lastIndexOf('<');
            int gt = before.lastIndexOf('>');
            String parentTag = before.substring(lt, gt);
            String attr = " " + m.group(1) + "=\"@" + type + "/" + name + "\"";
            // The attribute is inserted before the parent tag's '>', as in <animated-vector …>
            // becoming <animated-vector … android:drawable="@drawable/ic_x__aapt_0">.
            String newBefore = before.substring(0, lt) + parentTag + attr + before.substring(gt);
            // The whole block, tags included, is cut out of the text.
            s = newBefore + s.substring(m.end());
        }
        return s;
    }

    static List<Path> allFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    // ---- framework resources newer than framework-res.apk ----

    static final Pattern[] ANDROID_REFS = {
        Pattern.compile("android:([A-Za-z0-9_]+)\\s*="),
        Pattern.compile("name=\"android:([A-Za-z0-9_]+)\""),
        Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)"),
        Pattern.compile("\\?android:attr/([A-Za-z0-9_]+)"),
        Pattern.compile("\\?android:([A-Za-z0-9_]+)"),
    };

    /**
     * known holds type/name pairs read from the aapt resource dump of framework-res.apk. wanted
     * holds every android: reference found in the given XML. Each wanted name that is not known is
     * looked up in android.R of the android-all jar. Each one found becomes a definition plus a
     * public entry with the same int id, packed into a separate apk that is passed to aapt with
     * -I.
     */
    static Path extraFramework(List<Path> resDirs, Path androidAll) throws Exception {
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // A single matcher is reused, reset on each dump line.
        Matcher sm = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):").matcher("");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) if (sm.reset(l).find()) known.add(sm.group(1) + "/" + sm.group(2));
        }
        p.waitFor();
        Set<String> wanted = new TreeSet<>();
        for (Path d : resDirs) for (Path f : xmlFiles(d)) {
            String s = Files.readString(f);
            for (int i = 0; i < ANDROID_REFS.length; i++) {
                Matcher m = ANDROID_REFS[i].matcher(s);
                while (m.find()) wanted.add(i == 2 ? m.group(1) + "/" + m.group(2) : "attr/" + m.group(1));
            }
        }
        Map<String, Integer> missing = new TreeMap<>();
        // A null parent means classes resolve from the android-all jar and the bootstrap loader,
        // not from this build's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String w : wanted) {
                if (known.contains(w)) continue;
                String[] tn = w.split("/");
                try {
                    Class<?> c = Class.forName("android.R$" + tn[0], false, cl);
                    // The R field name uses '_' in place of '.', so style/A.B is read from field
                    // A_B; a name with no such class or field is skipped.
                    missing.put(w, c.getField(tn[1].replace('.', '_')).getInt(null));
                } catch (ReflectiveOperationException | LinkageError e) { /* not a framework resource */ }
            }
        }
        // The whole directory is deleted and rebuilt on every run.
        Path dir = unpacked.resolve("android-extra");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        // package="android" puts these resources in the framework package, so @android: and
        // ?android: references reach them.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder defs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Integer> e : missing.entrySet()) {
            String[] tn = e.getKey().split("/");
            switch (tn[0]) {
                case "attr": defs.append("  <attr name=\"").append(tn[1]).append("\"/>\n"); break;
                case "color": defs.append("  <color name=\"").append(tn[1]).append("\">#00000000</color>\n"); break;
                case "style": defs.append("  <style name=\"").append(tn[1]).append("\" parent=\"\"/>\n"); break;
                case "dimen": defs.append("  <dimen name=\"").append(tn[1]).append("\">0dp</dimen>\n"); break;
                case "string": defs.append("  <string name=\"").append(tn[1]).append("\"></string>\n"); break;
                case "id": defs.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n"); break;
                case "integer": defs.append("  <integer name=\"").append(tn[1]).append("\">0</integer>\n"); break;
                case "bool": defs.append("  <bool name=\"").append(tn[1]).append("\">false</bool>\n"); break;
                // A type not listed here, such as drawable, gets neither a definition nor a public
                // entry, because continue moves on to the next entry.
                default: continue;
            }
            // The public entry fixes the id to the android.R value; for example, 0x01010000
            // (16842752) is written as id="0x1010000".
            pub.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
               .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
        }
        Files.writeString(dir.resolve("res/values/defs.xml"), defs.append("</resources>\n").toString());
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
        Path apk = dir.resolve("android-extra.apk");
        // -x makes aapt create non-application resource ids, which the 0x01 ids in public.xml
        // need.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        System.out.println("[prep] extra android resources: " + missing.size());
        return apk;
    }

    // ---- library R classes ----

    static void writeLibraryR(List<Path> runtime, Map<Path, Path> dirs, Path appRTxt, Path gen) throws IOException {
        // Each R.txt line reads "<java type> <res type> <name> <value>", for example "int string
        // title 0x7f0b0001". The split limit of 4 keeps a styleable array value that contains
        // spaces in one field. values maps "string title" to the id the app build linked.
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(appRTxt)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        // The app package from the manifest, or "" when the manifest has none.
        String app = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")))
                .results().findFirst().map(m -> m.group(1)).orElse("");
        Map<String, TreeMap<String, TreeMap<String, String>>> packages = new TreeMap<>();
        int skipped = 0;
        for (Path aar : runtime) {
            Path d = dirs.get(aar), rtxt = d.resolve("R.txt");
            // A missing or empty R.txt means the library has no resources, so it gets no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            // A library declaring the app's own package is skipped, since its R.java would land on
            // the path where aapt already wrote the app R.
            if (!pm.find() || pm.group(1).equals(app)) continue;
            // Several AARs sharing one package merge into a single R class.
            TreeMap<String, TreeMap<String, String>> types = packages.computeIfAbsent(pm.group(1), k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                // The library's own value is ignored in favour of the id from the app's R.txt;
                // names that the app build lacks are only counted.
                String v = values.get(f[1] + " " + f[2]);
                if (v == null) { skipped++; continue; }
                // For example, "int id title 0x7f080012" becomes "public static int title =
                // 0x7f080012;".
                String decl = "public static " + f[0] + " " + f[2] + " = " + (f[0].equals("int[]") ? v.replace("{", "{ ") : v) + ";";
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
            }
        }
        // The nested TreeMaps write packages, inner classes and fields in sorted order.
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> p : packages.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) sb.append("    ").append(decl).append('\n');
                sb.append("  }\n");
            }
            // Package a.b is written to gen/a/b/R.java.
            Path f = gen.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
        System.out.println("[prep] R classes for " + packages.size() + " library packages; " + skipped + " library symbols without an id skipped");
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged into stdout, and all output is read before waitFor, so the child cannot
        // stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            // The message shows at most the first four words, for example "aapt package -f -m".
            throw new IOException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(4, cmd.size()))));
        }
    }

    /**
     * Does nothing when the path does not exist.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order sorts each child before its parent, so every directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
