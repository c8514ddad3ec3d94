#!/usr/bin/env python3
"""Resource step of the build, run by Maven before compiling.

Unpacks the AAR dependencies that Maven copied to <target>/aar (classes into the class
path, res for aapt), runs Debian's aapt v1 over the app's res and assets and the AARs' res,
writes R for com.melbevia.merchant and com.welveto, a slim R class per library package,
the resource apk for Robolectric, and the TLS settings that point the app's hosts at the
backend stand-in (stubs/backend) on a loopback address.

usage: aapt.py <target dir> <backend loopback address>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET, ADDR = os.path.abspath(sys.argv[1]), sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
HOSTS = ("services.merchant-backend.example", "media.vendor.example", "acmeapp.example")
SKIP_R = {"androidx.cardview"}  # the first commit's androidx/cardview/R.java stays


def unpack(aar, dest, classes_dir):
    out = os.path.join(dest, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
            fix_values(values)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/")])
    return out


def fix_values(path):
    """aapt v1 reads neither <id name=".."/> nor format= on android: attrs inside declare-styleable."""
    text = open(path, encoding="utf-8").read()
    fixed = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    fixed = re.sub(r"(<declare-styleable.*?</declare-styleable>)",
                   lambda m: re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                                    lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(1)),
                   fixed, flags=re.S)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)


def symbols(r_txt):
    table = {}
    for line in open(r_txt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def library_symbols(lib_dir, final, packages):
    """Adds the symbols of one AAR's R.txt, with aapt's final ids, to its package's R."""
    manifest = os.path.join(lib_dir, "AndroidManifest.xml")
    r_txt = os.path.join(lib_dir, "R.txt")
    if not (os.path.isfile(manifest) and os.path.isfile(r_txt)):
        return
    package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    if package in SKIP_R:
        return
    by_type = packages.setdefault(package, {})
    for key in symbols(r_txt):
        if key in final:
            by_type.setdefault(key[0], {})[key[1]] = final[key]


def r_source(package, by_type):
    out = ["package %s;\n\npublic final class R {\n" % package]
    for typ in sorted(by_type):
        out.append("    public static final class %s {\n" % typ)
        for name, (kind, value) in sorted(by_type[typ].items()):
            out.append("        public static final %s %s = %s;\n" % (kind, name, value.replace("{", "new int[] {") if kind == "int[]" else value))
        out.append("    }\n")
    out.append("}\n")
    return "".join(out)


def tls():
    d = os.path.join(TARGET, "tls")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "hosts"), "w") as f:
        f.write("127.0.0.1 localhost\n%s %s\n" % (ADDR, " ".join(HOSTS)))
    if os.path.isfile(os.path.join(d, "truststore.p12")):
        return
    san = ",".join("DNS:" + h for h in HOSTS)
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30",
                    "-subj", "/CN=" + HOSTS[0], "-addext", "subjectAltName=" + san,
                    "-keyout", os.path.join(d, "server.key"), "-out", os.path.join(d, "server.pem")],
                   check=True, capture_output=True)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "backend", "-storetype", "PKCS12",
                    "-file", os.path.join(d, "server.pem"), "-keystore", os.path.join(d, "truststore.p12"),
                    "-storepass", "changeit"], check=True, capture_output=True)


def main():
    classes, test_classes = os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")
    unpacked = os.path.join(TARGET, "aar", "unpacked")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aar", "main", "*.aar")))
    names = {os.path.basename(a) for a in main_aars}
    libs = [unpack(a, unpacked, classes) for a in main_aars]
    for a in sorted(glob.glob(os.path.join(TARGET, "aar", "all", "*.aar"))):
        if os.path.basename(a) not in names:
            unpack(a, unpacked, test_classes)

    gen, out = os.path.join(TARGET, "generated-sources", "r"), os.path.join(TARGET, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--extra-packages", "com.welveto", "--output-text-symbols", out,
            "-F", os.path.join(out, "resources.ap_")]
    subprocess.run(cmd, check=True)

    final, packages = symbols(os.path.join(out, "R.txt")), {}
    for lib in libs:
        library_symbols(lib, final, packages)
    for package, by_type in packages.items():
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write(r_source(package, by_type))
    tls()


if __name__ == "__main__":
    main()
