// Build step run by Maven (exec-maven-plugin, generate-sources): JDK only, single-file source launch.
// 1. Copies src/main/java and stubs/ into <buildDir>/src-main, and src/test/java into <buildDir>/src-test,
//    less the paths that build-excludes.txt lists (stubs/ always goes in).
// 2. Unzips each AAR's classes into target/classes (test-scope ones into target/test-classes).
// 3. Merges the AAR manifests into the app's, runs Debian's aapt over src/main/res and the AARs' res
//    (rewriting the few AAPT2-only forms that aapt v1 rejects), and writes the R classes of the app,
//    of the SDK and of every library, compiled with the JDK's javac.
// 4. Writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class BuildPrep {
    static final String APP_PACKAGE = "ru.obrorio.flighttaxi";
    static final String[] EXTRA_R_PACKAGES = {"com.weldaza.sdk"};
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MIN_SDK = 24, TARGET_SDK = 34;

    static Path base, build, excludes, repo, resBase;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        excludes = Paths.get(args[2]).toAbsolutePath();
        repo = Paths.get(args[3]).toAbsolutePath();
        resBase = Paths.get(args.length > 4 ? args[4] : args[0]).toAbsolutePath();
        long t0 = System.currentTimeMillis();
        copySources();
        List<Aar> aars = readAars();
        for (Aar a : aars) a.unpack();
        Path manifest = mergeManifests(aars);
        runAapt(aars, manifest);
        writeTestConfig(manifest);
        System.out.println("[BuildPrep] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------- sources ----------
    static void copySources() throws IOException {
        List<String[]> rules = new ArrayList<>();
        if (Files.exists(excludes)) {
            for (String line : Files.readAllLines(excludes)) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                boolean neg = line.startsWith("!");
                String pat = neg ? line.substring(1) : line;
                rules.add(new String[]{neg ? "+" : "-", globToRegex(pat)});
            }
        }
        int in = 0, ex = 0;
        for (String[] pair : new String[][]{{"src/main/java", "src-main"}, {"stubs", "src-main"}, {"src/test/java", "src-test"}}) {
            Path root = base.resolve(pair[0]), out = build.resolve(pair[1]);
            if (!pair[0].equals("stubs")) deleteTree(out);
            if (!Files.isDirectory(root)) continue;
            boolean isStubs = root.endsWith("stubs");
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String rel = root.relativize(p).toString().replace('\\', '/');
                    if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) {
                        if (isStubs) { // data files of the stand-ins go onto the class path
                            Path d = build.resolve("classes").resolve(rel);
                            Files.createDirectories(d.getParent());
                            Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
                        }
                        continue;
                    }
                    boolean excluded = false;
                    if (!isStubs) for (String[] r : rules) if (rel.matches(r[1])) excluded = r[0].equals("-");
                    if (excluded) { ex++; continue; }
                    Path d = out.resolve(rel);
                    Files.createDirectories(d.getParent());
                    Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
                    in++;
                }
            }
        }
        System.out.println("[BuildPrep] sources: " + in + " in the build, " + ex + " excluded by " + base.relativize(excludes));
    }

    static String globToRegex(String g) {
        if (g.endsWith("/")) g = g + "**";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < g.length(); i++) {
            char c = g.charAt(i);
            if (c == '*' && i + 1 < g.length() && g.charAt(i + 1) == '*') { sb.append(".*"); i++; }
            else if (c == '*') sb.append("[^/]*");
            else if (c == '?') sb.append("[^/]");
            else sb.append(Pattern.quote(String.valueOf(c)));
        }
        return sb.toString();
    }

    // ---------- AARs ----------
    static class Aar {
        String coord, scope; Path file, dir; String pkg;
        Aar(String coord, String scope, Path file) {
            this.coord = coord; this.scope = scope; this.file = file;
            this.dir = build.resolve("aars").resolve(coord.replace(':', '_'));
        }
        boolean test() { return scope.equals("test"); }
        void unpack() throws IOException {
            Path stamp = dir.resolve(".done");
            if (!Files.exists(stamp)) {
                deleteTree(dir);
                Files.createDirectories(dir);
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(file))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory() || n.startsWith("jni/") || n.contains("..")) continue;
                        Path d = dir.resolve(n);
                        Files.createDirectories(d.getParent());
                        Files.copy(z, d, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                Files.writeString(stamp, "");
            }
            Path classes = build.resolve(test() ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path j : jars) unzipJar(j, classes);
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
                if (mm.find()) pkg = mm.group(1);
            }
        }
    }

    static void unzipJar(Path jar, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.contains("..") || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path d = out.resolve(n);
                Files.createDirectories(d.getParent());
                if (n.startsWith("META-INF/services/") && Files.exists(d)) {
                    String old = Files.readString(d);
                    String add = new String(z.readAllBytes(), StandardCharsets.UTF_8);
                    if (!old.contains(add.strip())) Files.writeString(d, old + "\n" + add);
                } else {
                    Files.copy(z, d, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static List<Aar> readAars() throws IOException {
        List<Aar> out = new ArrayList<>();
        Path list = build.resolve("aars.txt");
        Pattern p = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:([^:]+):(compile|runtime|test|provided)(?::(/.+?))?(?:\\s.*)?$");
        for (String line : Files.readAllLines(list)) {
            Matcher m = p.matcher(line);
            if (!m.matches()) continue;
            Path f = m.group(5) != null ? Paths.get(m.group(5).strip())
                    : repo.resolve(m.group(1).replace('.', '/')).resolve(m.group(2)).resolve(m.group(3)).resolve(m.group(2) + "-" + m.group(3) + ".aar");
            out.add(new Aar(m.group(1) + ":" + m.group(2) + ":" + m.group(3), m.group(4), f));
        }
        System.out.println("[BuildPrep] AARs: " + out.size());
        return out;
    }

    // ---------- manifest ----------
    static Path mergeManifests(List<Aar> aars) throws Exception {
        String ANDROID = "http://schemas.android.com/apk/res/android";
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        org.w3c.dom.Document app = f.newDocumentBuilder().parse(resBase.resolve("src/main/AndroidManifest.xml").toFile());
        org.w3c.dom.Element root = app.getDocumentElement();
        org.w3c.dom.Element application = (org.w3c.dom.Element) root.getElementsByTagName("application").item(0);
        Set<String> seen = new HashSet<>();
        for (org.w3c.dom.Element e : children(root)) seen.add(e.getAttributeNS(ANDROID, "name"));
        for (org.w3c.dom.Element e : children(application)) seen.add(e.getAttributeNS(ANDROID, "name"));
        for (Aar a : aars) {
            Path m = a.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            String text = Files.readString(m).replace("${applicationId}", APP_PACKAGE);
            org.w3c.dom.Document lib = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(text)));
            for (org.w3c.dom.Element e : children(lib.getDocumentElement())) {
                if (e.getTagName().equals("uses-permission") && seen.add(e.getAttributeNS(ANDROID, "name")))
                    root.insertBefore(app.importNode(clean(e), true), application);
                if (!e.getTagName().equals("application")) continue;
                for (org.w3c.dom.Element c : children(e)) {
                    String n = c.getAttributeNS(ANDROID, "name");
                    if (n.isEmpty()) continue;
                    String full = n.startsWith(".") ? a.pkg + n : n;
                    if (!seen.add(full)) continue;
                    c.setAttributeNS(ANDROID, "android:name", full);
                    application.appendChild(app.importNode(clean(c), true));
                }
            }
        }
        Path out = build.resolve("merged/AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(out.toFile()));
        return out;
    }

    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> out = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element) out.add((org.w3c.dom.Element) n);
        return out;
    }

    static org.w3c.dom.Element clean(org.w3c.dom.Element e) {
        org.w3c.dom.NamedNodeMap at = e.getAttributes();
        for (int i = at.getLength() - 1; i >= 0; i--) {
            org.w3c.dom.Node a = at.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getNodeName())) e.removeAttributeNode((org.w3c.dom.Attr) a);
        }
        for (org.w3c.dom.Element c : children(e)) clean(c);
        return e;
    }

    // ---------- resources ----------
    static void runAapt(List<Aar> aars, Path manifest) throws Exception {
        Path work = build.resolve("res-work");
        deleteTree(work);
        Files.createDirectories(work);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = resBase.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Map<String, String> macros = new HashMap<>();
        List<Aar> withRes = new ArrayList<>();
        for (Aar a : aars) if (!a.test() || true) if (Files.isDirectory(a.dir.resolve("res"))) withRes.add(a);
        for (Aar a : withRes) collectMacros(a.dir.resolve("res"), macros);
        int k = 0;
        for (Aar a : withRes) {
            Path copy = work.resolve(String.format("%03d_", k++) + a.coord.replace(':', '_'));
            rewriteRes(a.dir.resolve("res"), copy, macros);
            resDirs.add(copy);
        }
        // every @+id of every layout up front, so that aapt v1 accepts forward @id references
        Set<String> ids = new TreeSet<>();
        Pattern idp = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path d : resDirs) try (Stream<Path> s = Files.walk(d)) {
            for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = idp.matcher(Files.readString(p));
                while (m.find()) ids.add(m.group(1));
            }
        }
        Path idsDir = work.resolve("zz_ids/values");
        Files.createDirectories(idsDir);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("ids.xml"), sb.append("</resources>\n").toString());
        resDirs.add(work.resolve("zz_ids"));

        Path overlay = frameworkOverlay();
        Path rdir = build.resolve("r-symbols");
        deleteTree(rdir);
        Files.createDirectories(rdir);
        Path ap = build.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-I", overlay.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        cmd.addAll(List.of("-F", ap.toString(), "-J", rdir.toString(), "--output-text-symbols", rdir.toString(),
                "--min-sdk-version", "" + MIN_SDK, "--target-sdk-version", "" + TARGET_SDK));
        run(cmd, null);
        writeRClasses(aars, rdir.resolve("R.txt"));
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        Pattern mp = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = mp.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }
    }

    static void rewriteRes(Path src, Path dst, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path d = dst.resolve(src.relativize(p).toString());
                Files.createDirectories(d.getParent());
                if (!p.toString().endsWith(".xml")) { Files.copy(p, d); continue; }
                String t = Files.readString(p);
                String o = t;
                if (t.contains("@macro/")) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                    StringBuilder b = new StringBuilder();
                    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    m.appendTail(b);
                    t = b.toString();
                }
                if (p.getParent().getFileName().toString().startsWith("values")) {
                    t = t.replaceAll("(?s)<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
                    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    Matcher am = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(t);
                    StringBuilder ab = new StringBuilder();
                    while (am.find()) am.appendReplacement(ab, Matcher.quoteReplacement(am.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    am.appendTail(ab);
                    t = ab.toString();
                    t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                    t = t.replaceAll("(?s)<overlayable\\b.*?</overlayable>", "");
                }
                if (t.equals(o)) Files.copy(p, d); else Files.writeString(d, t);
            }
        }
    }

    // A second framework package (id 0x01) with the android: names newer than the framework-res.apk of Debian's aapt.
    static Path frameworkOverlay() throws Exception {
        Path dir = build.resolve("fw-overlay");
        Path apk = dir.resolve("overlay.apk");
        if (Files.exists(apk)) return apk;
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> have = new HashSet<>();
        Process pr = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+)/([A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = sp.matcher(l); if (m.find()) have.add(m.group(1) + "/" + m.group(2)); }
        }
        pr.waitFor();
        Path jar = repo.resolve("org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar");
        StringBuilder pub = new StringBuilder(), vals = new StringBuilder();
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{jar.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "drawable", "id", "integer", "bool", "string", "style", "layout", "anim", "animator", "interpolator", "array", "fraction", "transition", "xml", "raw", "plurals", "mipmap")) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                Map<Integer, Integer> typeIds = new HashMap<>();
                List<java.lang.reflect.Field> fs = new ArrayList<>();
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getType() != int.class || !java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                    fs.add(f);
                    int id = f.getInt(null);
                    typeIds.merge((id >> 16) & 0xff, 1, Integer::sum);
                }
                if (fs.isEmpty()) continue;
                int major = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (java.lang.reflect.Field f : fs) {
                    String name = f.getName();
                    int id = f.getInt(null);
                    if (((id >> 16) & 0xff) != major || have.contains(type + "/" + name)) continue;
                    String def = switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
                        case "color" -> "<color name=\"" + name + "\">#ff888888</color>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        case "string" -> "<string name=\"" + name + "\">" + name + "</string>";
                        case "style" -> "<style name=\"" + name + "\"/>";
                        case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                        case "drawable" -> "<item type=\"drawable\" name=\"" + name + "\">#00000000</item>";
                        default -> null;
                    };
                    if (def == null) continue;
                    vals.append("  ").append(def).append('\n');
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                }
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + vals + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()), null);
        return apk;
    }

    // ---------- R classes ----------
    static void writeRClasses(List<Aar> aars, Path rtxt) throws Exception {
        Map<String, String> all = new LinkedHashMap<>(); // "type name" -> full line
        for (String l : Files.readAllLines(rtxt)) {
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            all.put(p[1] + " " + p[2], l);
        }
        Set<String> libStyleables = new HashSet<>();
        Map<String, Set<String>> libSyms = new TreeMap<>();
        for (Aar a : aars) {
            Path r = a.dir.resolve("R.txt");
            if (a.pkg == null || !Files.exists(r)) continue;
            Set<String> syms = libSyms.computeIfAbsent(a.pkg, x -> new LinkedHashSet<>());
            for (String l : Files.readAllLines(r)) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                syms.add(p[1] + " " + p[2]);
                if (p[1].equals("styleable")) libStyleables.add(p[2]);
            }
        }
        Path gen = build.resolve("generated-sources/r");
        deleteTree(gen);
        List<Path> files = new ArrayList<>();
        // the app and the SDK: every symbol, except the libraries' own styleables (keeps R$styleable's initializer small)
        Set<String> appSyms = new LinkedHashSet<>();
        for (String key : all.keySet()) {
            String[] tn = key.split(" ");
            if (tn[0].equals("styleable") && isLibStyleable(tn[1], libStyleables)) continue;
            appSyms.add(key);
        }
        List<String> pkgs = new ArrayList<>(List.of(APP_PACKAGE));
        pkgs.addAll(Arrays.asList(EXTRA_R_PACKAGES));
        for (String pk : pkgs) files.add(writeR(gen, pk, appSyms, all, true));
        for (Map.Entry<String, Set<String>> e : libSyms.entrySet()) {
            if (pkgs.contains(e.getKey())) continue;
            files.add(writeR(gen, e.getKey(), e.getValue(), all, false));
        }
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        Path classes = build.resolve("classes");
        Files.createDirectories(classes);
        List<String> opts = List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8", "--release", "17");
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = jc.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(files)).call();
            if (!ok) throw new IllegalStateException("R classes failed to compile");
        }
        System.out.println("[BuildPrep] R classes: " + files.size() + " packages");
    }

    static boolean isLibStyleable(String name, Set<String> libStyleables) {
        if (libStyleables.contains(name)) return true;
        int i = name.length();
        while ((i = name.lastIndexOf('_', i - 1)) > 0) if (libStyleables.contains(name.substring(0, i))) return true;
        return false;
    }

    static Path writeR(Path gen, String pkg, Set<String> syms, Map<String, String> all, boolean isFinal) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String key : syms) {
            String[] tn = key.split(" ");
            String line = all.get(key);
            String decl;
            if (line == null) {
                decl = tn[0].equals("styleable") && !isIndex(tn[1], syms) ? "int[] " + tn[1] + " = {}" : "int " + tn[1] + " = 0";
                if (isIndex(tn[1], syms) || !tn[0].equals("styleable")) decl = "int " + tn[1] + " = 0";
            } else {
                String[] p = line.split(" ", 4);
                decl = p[0].equals("int[]") ? "int[] " + p[2] + " = " + p[3] : "int " + p[2] + " = " + p[3];
            }
            byType.computeIfAbsent(tn[0], x -> new StringBuilder())
                    .append("    public static ").append(isFinal ? "final " : "").append(decl).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
        return f;
    }

    static boolean isIndex(String name, Set<String> syms) {
        int i = name.lastIndexOf('_');
        return i > 0 && syms.contains("styleable " + name.substring(0, i));
    }

    static void writeTestConfig(Path manifest) throws IOException {
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + build.resolve("assets") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        Files.createDirectories(build.resolve("assets"));
    }

    // ---------- helpers ----------
    static void run(List<String> cmd, Path dir) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (dir != null) pb.directory(dir.toFile());
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.out.println(out);
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed with " + rc);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
