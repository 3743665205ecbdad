#!/usr/bin/env python3
"""Prepares the apk module's build (mvn generate-sources):

1. Links each source of src/main/java that is in the build (excluded.txt decides) into
   apk/target/sources, which the Kotlin and Java compilers read beside stubs/.
2. Merges src/main/AndroidManifest.xml with the libraries' manifests (components whose class is
   not in the build are left out, and said), and has Debian's aapt compile src/main/res with
   the libraries' resources against framework-res.apk: R for the app's packages and each
   library's, and the resource table that Robolectric reads (test_config.properties).
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
APK = os.path.join(ROOT, "apk", "target")
DEPS = os.path.join(ROOT, "deps", "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.fenlavel.android"
A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", "http://schemas.android.com/apk/res/android")
ET.register_namespace("tools", "http://schemas.android.com/tools")


def membership():
    """The rules of excluded.txt: the longest matching path decides; '-' keeps it out, '+' in."""
    rules = {}
    for line in open(os.path.join(ROOT, "excluded.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        sign, path = line[0], line[1:].strip().strip("/")
        rules["" if path == "." else path] = sign == "+"
    return rules


def included(rel, rules):
    parts = rel.split("/")
    for i in range(len(parts), -1, -1):
        key = "/".join(parts[:i])
        if key in rules:
            return rules[key]
    return True


def all_sources():
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".kt", ".java")):
                yield os.path.relpath(os.path.join(d, f), SRC)


def link_sources():
    rules = membership()
    out = os.path.join(APK, "sources")
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    classes = set()
    for rel in all_sources():
        if not included(rel, rules):
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(SRC, rel), dest)
        n += 1
        classes.add(rel)
    print(f"{n} sources in the build")
    return classes


def built_classes(sources):
    """Fully qualified names of the top-level classes that the build's sources and stubs declare."""
    names = set()
    roots = [(SRC, sources)]
    stubs = os.path.join(ROOT, "stubs")
    if os.path.isdir(stubs):
        roots.append((stubs, [os.path.relpath(os.path.join(d, f), stubs) for d, _, fs in os.walk(stubs)
                              for f in fs if f.endswith((".kt", ".java"))]))
    for base, rels in roots:
        for rel in rels:
            text = open(os.path.join(base, rel), encoding="utf-8", errors="replace").read()
            m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            pkg = m.group(1) if m else ""
            for c in re.findall(r"^(?:[\w@ ]*\s)?(?:class|object|interface)\s+(\w+)", text, re.M):
                names.add(f"{pkg}.{c}" if pkg else c)
    return names


def library_class(name):
    """A component class that the sources don't hold comes from a library (such as androidx.startup's
    InitializationProvider): it stays in."""
    base = os.path.join(SRC, *name.split("."))
    return not (os.path.exists(base + ".kt") or os.path.exists(base + ".java"))


def merge_manifest(classes):
    src = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    tree = ET.parse(src)
    root = tree.getroot()
    package = root.get("package", APP_PACKAGE)
    app = root.find("application")

    def full(name):
        return package + name if name.startswith(".") else name
    # Leave out the app's components whose class is not in the build.
    left_out = []
    for kind in ("activity", "activity-alias", "service", "receiver", "provider"):
        for el in list(app.findall(kind)):
            name = full(el.get(A + "name") or "")
            if kind != "activity-alias" and name not in classes and not library_class(name):
                left_out.append(name.rsplit(".", 1)[-1])
                app.remove(el)
    if app.get(A + "name") and full(app.get(A + "name")) not in classes:
        left_out.append(full(app.get(A + "name")).rsplit(".", 1)[-1])
        del app.attrib[A + "name"]
    if left_out:
        print(f"merged manifest: {len(left_out)} components not in the build are left out: {', '.join(left_out)}")
    seen = {el.get(A + "name"): el for el in app}
    libs = [l.split("\t") for l in open(os.path.join(DEPS, "aar-libs.txt")).read().splitlines() if l]
    for name, lib_pkg, _, scope in libs:
        path = os.path.join(DEPS, "aar-res", name, "AndroidManifest.xml")
        text = open(path).read().replace("${applicationId}", package)
        if not text.strip():
            continue
        lroot = ET.fromstring(text)
        lapp = lroot.find("application")
        if lapp is None:
            continue
        for el in lapp:
            n = el.get(A + "name")
            if n and n.startswith("."):
                el.set(A + "name", lib_pkg + n)
                n = lib_pkg + n
            if n in seen:
                have = {m.get(A + "name") for m in seen[n]}
                for child in el:
                    if child.get(A + "name") not in have:
                        seen[n].append(child)
            else:
                seen[n] = el
                app.append(el)
    # An element the app's manifest marks tools:node="remove" keeps the libraries' one out, and goes too.
    for el in app:
        for child in list(el):
            if child.get("{http://schemas.android.com/tools}node") == "remove":
                el.remove(child)
    os.makedirs(os.path.join(APK, "merged"), exist_ok=True)
    out = os.path.join(APK, "merged", "AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out, package


def own_r_packages():
    """The R packages that the app's code names (besides the libraries' and android.R)."""
    path = os.path.join(ROOT, "tools", "r_packages.txt")
    return [l.strip() for l in open(path) if l.strip() and not l.startswith("#")]


def run_aapt(manifest, package):
    libs = [l.split("\t") for l in open(os.path.join(DEPS, "aar-libs.txt")).read().splitlines() if l]
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    assets = []
    lib_packages = []
    for name, lib_pkg, has_res, scope in libs:
        d = os.path.join(DEPS, "aar-res", name)
        if has_res == "res":
            res_dirs.append(os.path.join(d, "res"))
        if os.path.isdir(os.path.join(d, "assets")):
            assets.append(os.path.join(d, "assets"))
        if lib_pkg and os.path.exists(os.path.join(d, "R.txt")):
            lib_packages.append((lib_pkg, os.path.join(d, "R.txt")))
    merged_assets = os.path.join(APK, "merged", "assets")
    shutil.rmtree(merged_assets, ignore_errors=True)
    os.makedirs(merged_assets)
    for a in [os.path.join(ROOT, "src", "main", "assets")] + assets:
        if os.path.isdir(a):
            shutil.copytree(a, merged_assets, dirs_exist_ok=True)
    rdir = os.path.join(APK, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    symbols = os.path.join(APK, "merged", "symbols")
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(APK, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-F", apk, "-J", rdir, "-A", merged_assets,
           "--output-text-symbols", symbols, "--custom-package", package]
    own = [p for p in own_r_packages() if p != package]
    if own:
        cmd += ["--extra-packages", ":".join(own)]
    for d in res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    write_library_r(lib_packages, os.path.join(symbols, "R.txt"), rdir, set(own) | {package})
    props = os.path.join(ROOT, "apk", "target", "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_merged_assets={merged_assets}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_custom_package={package}\n")


def write_library_r(lib_packages, app_symbols, rdir, skip):
    """Each library's R class, with its own symbols (its R.txt) at the values aapt gave them."""
    values = {}
    for line in open(app_symbols):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    done = set()
    for pkg, rtxt in lib_packages:
        if pkg in skip or pkg in done:
            continue
        done.add(pkg)
        by_type = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            key = (parts[1], parts[2])
            if key in values:
                by_type.setdefault(parts[1], []).append((values[key][0], parts[2], values[key][1]))
        d = os.path.join(rdir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n")
            for t, fields in sorted(by_type.items()):
                f.write(f"    public static final class {t} {{\n")
                for jt, n, v in fields:
                    f.write(f"        public static {jt} {n} = {v};\n")
                f.write("    }\n")
            f.write("}\n")


def main():
    sources = link_sources()
    manifest, package = merge_manifest(built_classes(sources))
    run_aapt(manifest, package)


if __name__ == "__main__":
    main()
