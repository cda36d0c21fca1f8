// Build helper run by Maven (java tools/Prepare.java MODE ...), with no compile step.
//   unpack TARGET: merges the classes of every AAR in TARGET/aars into TARGET/classes and keeps
//     each AAR's res (patched where Debian's aapt 10 rejects it) and package in TARGET/aar-res.
//   app ROOT TARGET PACKAGES LIBTARGET...: lays the sources that the out-of-build list leaves in
//     as links under TARGET/src, runs aapt over the app's and the libraries' res (R classes for
//     the app, for PACKAGES and for each library) and writes the config that Robolectric reads.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs one of two modes chosen by the first argument, and the modes share nothing in memory, only
 * files. Unpack leaves a res folder and a package file under TARGET/aar-res/<aar name>. App, given
 * those library targets, passes each res folder to aapt and adds each package to the R classes it
 * asks for. So unpack must have run over a library target before app reads it, and app passes over
 * a target with no aar-res. App clears its link farm and generated R sources before filling them,
 * while unpack clears nothing and only writes over files.
 */
public class Prepare {
    public static void main(String[] args) throws Exception {
        // Any first argument other than "unpack" selects app mode, which needs at least four
        // arguments. For example, "app R T a.b:c.d x y" gives packages "a.b:c.d" and library
        // targets [x, y].
        if (args[0].equals("unpack")) unpack(Paths.get(args[1]));
        else app(Paths.get(args[1]), Paths.get(args[2]), args[3], Arrays.copyOfRange(args, 4, args.length));
    }

    static void unpack(Path target) throws IOException {
        Path classes = target.resolve("classes"), resOut = target.resolve("aar-res");
        Path stamp = target.resolve("aars.unpacked");
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting keeps the stamp text and the merge order stable. A class present in two AARs
            // ends up as the copy from the AAR later in this order, because mergeJar replaces
            // existing files.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // the stamp names the AARs unpacked: a list that gained one is unpacked again
        String names = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        // A list that lost an AAR also differs from the stamp, so it unpacks again too. An
        // unchanged list skips all work, including the res patching.
        if (Files.exists(stamp) && Files.readString(stamp).equals(names)) return;
        Files.createDirectories(classes);
        for (Path aar : aars) {
            // Only a trailing ".aar" is cut, so "core-1.aar" gives the folder aar-res/core-1.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path lib = resOut.resolve(name);
            String rTxt = "";
            String manifest = "";
            Map<String, byte[]> res = new TreeMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // The AAR's own classes.jar and every jar under libs/ all merge into the one
                    // classes tree.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        mergeJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !newerThanAapt(n)) {
                        res.put(n, zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    } else if (n.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            }
            // aapt 10 knows no <macro>: put each macro's value where it is referenced
            Map<String, String> macros = new HashMap<>();
            // Macros are gathered from all of this AAR's res files before any file is written,
            // since a macro may be defined in one file and referenced in another. The map is new
            // for each AAR, so one library's macros never reach another's.
            for (byte[] data : res.values()) {
                java.util.regex.Matcher mm = java.util.regex.Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>")
                        .matcher(new String(data, StandardCharsets.UTF_8));
                while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            }
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                Path out = lib.resolve(e.getKey());
                Files.createDirectories(out.getParent());
                byte[] data = e.getValue();
                if (e.getKey().endsWith(".xml")) {
                    String xml = patch(new String(data, StandardCharsets.UTF_8));
                    // aapt 10 takes no id that a layout names before the line that makes it
                    if (e.getKey().startsWith("res/layout")) xml = xml.replace("\"@id/", "\"@+id/");
                    if (!macros.isEmpty()) {
                        // Definitions are removed, then a reference is replaced only where a '<'
                        // or '"' follows the name. With m_w set to "12dp",
                        // "<item>@macro/m_w</item>" becomes "<item>12dp</item>", while
                        // "@macro/m_wide<" is left alone for a macro named m_w.
                        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                        for (Map.Entry<String, String> macro : macros.entrySet())
                            xml = xml.replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<")
                                     .replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"");
                    }
                    data = xml.getBytes(StandardCharsets.UTF_8);
                }
                Files.write(out, data);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // The package file is written only when the AAR has a non-blank R.txt and its manifest
            // names a package. App mode adds only such packages to --extra-packages, so a library
            // with neither gets no R class.
            if (!rTxt.isBlank() && m.find()) {
                Files.createDirectories(lib);
                Files.writeString(lib.resolve("package"), m.group(1));
            }
        }
        // The stamp is written last, so a run that fails part way leaves the old stamp or none,
        // and the next run unpacks again.
        Files.writeString(stamp, names);
    }

    /** Res folders for API levels past aapt 10's (29) use framework resources it does not know. */
    static boolean newerThanAapt(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(name);
        // "res/values-v31/values.xml" gives 31 and is skipped. "res/values-night-v31/" also
        // matches, since [^/]* can span "-night". "res/values-v21/" and "res/values/" are kept.
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    /** Rewrites what aapt 10 (API 29) rejects in library res: the id shorthand, formats given to framework attributes, fraction dimens and android:lStar. */
    static String patch(String xml) {
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
        // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        if (xml.contains("android:lStar")) {
            // The styleable reference is renamed to a local attribute, and every value and use of
            // android:lStar is dropped. Where the renamed reference remains, the next step
            // declares android_lStar as a float right after the opening resources tag so that the
            // reference resolves.
            xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>")
                     .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "")
                     .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            if (xml.contains("<attr name=\"android_lStar\"/>"))
                xml = xml.replaceFirst("<resources([^>]*)>", "<resources$1><attr name=\"android_lStar\" format=\"float\"/>");
        }
        return xml;
    }

    static void mergeJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Module descriptors, jar manifests and signature files are per jar and would
            // overwrite one another in the merged tree, so they are skipped.
            if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
                    || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Copying from the ZipInputStream reads only the current entry. Whichever jar is
            // merged later wins a path that two jars share.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void app(Path root, Path target, String packages, String[] libTargets) throws Exception {
        Path sources = root.resolve("src/main/java"), farm = target.resolve("src");
        Set<String> out = new HashSet<>();
        // Each line is a path relative to ROOT, such as "src/main/java/a/B.kt". It must equal
        // root.relativize(f) exactly to leave that file out. Blank lines and lines starting with #
        // are ignored.
        for (String line : Files.readAllLines(root.resolve("out-of-build.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) out.add(line);
        }
        // The farm is rebuilt each run, so a file newly listed as out of build loses its link.
        deleteTree(farm);
        try (Stream<Path> s = Files.walk(sources)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = root.relativize(f).toString();
                if (out.contains(rel)) continue;
                // The link path is taken relative to src/main/java, so the farm mirrors the
                // package layout. The absolute target keeps each link valid wherever the farm
                // lies.
                Path link = farm.resolve(sources.relativize(f).toString());
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f.toAbsolutePath());
            }
        }

        Path gen = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt gives the first -S folder precedence, so the app's own res wins over any library's.
        // --auto-add-overlay lets the library folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", apk.toString(), "-S", root.resolve("src/main/res").toString()));
        // PACKAGES is colon separated, as in "a.b:c.d". The library packages are appended to it.
        List<String> extra = new ArrayList<>(Arrays.asList(packages.split(":")));
        for (String libTarget : libTargets) {
            Path res = Paths.get(libTarget).resolve("aar-res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.list(res)) {
                // Sorting fixes the library order, so when two libraries define the same resource,
                // the alphabetically first folder wins.
                for (Path lib : (Iterable<Path>) s.sorted()::iterator) {
                    if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
                    if (Files.exists(lib.resolve("package"))) extra.add(Files.readString(lib.resolve("package")).trim());
                }
            }
        }
        // distinct drops a package named both in PACKAGES and by a library, or by two libraries.
        cmd.addAll(List.of("--extra-packages", extra.stream().distinct().collect(Collectors.joining(":"))));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // aapt writes to this process's console through inheritIO. A non-zero exit stops the build
        // before the config is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Takes the first package="..." attribute in the app's manifest as the package Robolectric
        // uses for R.
        String pkg = Files.readString(manifest).replaceAll("(?s).*?package=\"([^\"]+)\".*", "$1");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    static void deleteTree(Path dir) throws IOException {
        // NOFOLLOW_LINKS counts even a dangling link as present. Files.walk does not follow links,
        // so the farm's links are deleted rather than the sources they point to.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parent directory, so each directory is
            // already empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
