#!/usr/bin/env python3
"""Unpacks the AARs that deps/ copied: merges their classes (classes.jar and libs/*.jar) into
deps/target/aar-classes.jar (test libraries into aar-test-classes.jar), and puts each one's
manifest, resources and assets under deps/target/aar-res/<name>/ for tools/prepare.py.
It runs in the deps module (mvn generate-resources .. process-resources)."""
import glob, io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "deps", "target")
AARS = os.path.join(TARGET, "aars")
RES = os.path.join(TARGET, "aar-res")


def test_artifacts():
    pom = open(os.path.join(ROOT, "deps", "pom.xml")).read()
    out = set()
    for g, a, v, scope in re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>(?:<scope>([^<]+)</scope>)?", pom):
        if scope == "test":
            out.add(f"{g}.{a}-{v}.aar")
    return out


def merge(jar_path, sources):
    seen = set()
    tmp = jar_path + ".tmp"
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
        for name, data in sources:
            with zipfile.ZipFile(io.BytesIO(data)) as z:
                for info in z.infolist():
                    n = info.filename
                    if n in seen or n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", n) or n == "META-INF/MANIFEST.MF":
                        continue
                    seen.add(n)
                    out.writestr(info, z.read(n))
    os.replace(tmp, jar_path)


FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
_ATTRS = []


def framework_attrs():
    if not _ATTRS:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _ATTRS.append(set(re.findall(r"android:attr/(\w+)", out)))
    return _ATTRS[0]


def sanitize(path):
    """Rewrites what Debian's aapt (Android 10) can't read in newer libraries' values: <id> tags
    become <item type="id">, an attribute named twice in one styleable keeps its first, a
    framework attribute loses a format given again, and framework attributes newer than
    Android 10 are left out."""
    text = open(path, encoding="utf-8").read()
    known = framework_attrs()
    text2 = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)',
                   lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text2 = re.sub(r'<attr\s+([^>]*?)name="android:(\w+)"([^>]*?)(/>|>.*?</attr>)',
                   lambda m: (f'<attr name="android:{m.group(2)}"/>' if m.group(2) in known else ""), text2, flags=re.S)
    if text2 != text:
        open(path, "w", encoding="utf-8").write(text2)
    text = text2
    new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)

    def dedupe(m):
        seen = set()

        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r"<attr\s+name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", one, m.group(0), flags=re.S)
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def drop_repeated_attrs(dests):
    """A top-level attribute that an earlier library already defines in the same words is left out
    of the later one: Debian's aapt refuses an enum attribute defined twice (exoplayer-ui and
    media3-ui define the same ones)."""
    seen = {}
    for dest in dests:
        for path in sorted(glob.glob(os.path.join(dest, "res", "values*", "*.xml"))):
            text = open(path, encoding="utf-8").read()
            body = re.sub(r"<declare-styleable.*?</declare-styleable>", lambda m: " " * len(m.group(0)), text, flags=re.S)
            cut = []
            for m in re.finditer(r'<attr\s+[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', body, re.S):
                name, words = m.group(1), re.sub(r"\s+", " ", m.group(0))
                if seen.setdefault(name, words) == words and seen.get((name, "at")) not in (None, path):
                    cut.append(m.span())
                seen.setdefault((name, "at"), path)
            for a, b in reversed(cut):
                text = text[:a] + text[b:]
            if cut:
                open(path, "w", encoding="utf-8").write(text)


def main():
    aars = sorted(f for f in os.listdir(AARS) if f.endswith(".aar"))
    stamp = os.path.join(TARGET, "aar-unpacked.txt")
    listing = "\n".join(aars)
    if os.path.exists(stamp) and open(stamp).read() == listing:
        return
    tests = test_artifacts()
    shutil.rmtree(RES, ignore_errors=True)
    main_jars, test_jars, libs = [], [], []
    for f in aars:
        name = f[:-4]
        with zipfile.ZipFile(os.path.join(AARS, f)) as z:
            names = z.namelist()
            jars = [(n, z.read(n)) for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            (test_jars if f in tests else main_jars).extend(jars)
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace") if "AndroidManifest.xml" in names else ""
            m = re.search(r'package="([^"]+)"', manifest)
            package = m.group(1) if m else ""
            dest = os.path.join(RES, name)
            os.makedirs(dest, exist_ok=True)
            open(os.path.join(dest, "AndroidManifest.xml"), "w").write(manifest)
            has_res = False
            for n in names:
                # Resources for Android 11 and newer name framework resources that Android 10's
                # framework-res lacks: those folders are left out, their base folders serve.
                if re.match(r"res/[^/]*-v(3\d|[4-9]\d)(-[^/]*)?/", n):
                    continue
                if (n.startswith("res/") or n.startswith("assets/")) and not n.endswith("/"):
                    has_res = has_res or n.startswith("res/")
                    p = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, "wb") as o:
                        o.write(z.read(n))
            for n in names:
                if re.match(r"res/values[^/]*/[^/]+\.xml$", n):
                    if os.path.exists(os.path.join(dest, n)):
                        sanitize(os.path.join(dest, n))
            if "R.txt" in names:
                open(os.path.join(dest, "R.txt"), "wb").write(z.read("R.txt"))
            libs.append(f"{name}\t{package}\t{'res' if has_res else '-'}\t{'test' if f in tests else 'main'}")
    drop_repeated_attrs([os.path.join(RES, l.split("\t")[0]) for l in libs])
    merge(os.path.join(TARGET, "aar-classes.jar"), main_jars)
    merge(os.path.join(TARGET, "aar-test-classes.jar"), test_jars)
    open(os.path.join(TARGET, "aar-libs.txt"), "w").write("\n".join(libs) + "\n")
    open(stamp, "w").write(listing)
    print(f"unpacked {len(aars)} AARs")


if __name__ == "__main__":
    main()
