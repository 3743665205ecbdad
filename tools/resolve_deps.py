#!/usr/bin/env python3
"""Resolves the libraries in tools/deps.txt to the full list that the build names.

Maven cannot take the Android libraries' own dependency lists (their POMs name AARs as jars),
so this reads each library's Gradle module metadata (or its POM where it has none), picks the
highest version asked for each library, as Gradle does, and writes the closure between the
marker comments of pom.xml (jars) and deps/pom.xml (AARs), each entry with its version, its
type and every transitive dependency excluded.

Run it after changing tools/deps.txt: python3 tools/resolve_deps.py
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/resolve-deps")


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b""
    open(local, "wb").write(data)
    return data or None


def vkey(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            order = {"alpha": 0, "beta": 1, "rc": 2, "cr": 2}.get(re.sub(r"\d+", "", p.lower()), 1)
            num = re.sub(r"\D", "", p)
            parts.append((0, order, int(num) if num else 0))
    while parts and parts[-1] == (2, 0, ""):
        parts.pop()
    return parts + [(1, 0, 0)]


def clean_version(v):
    if not v:
        return None
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)", v)
    if m:
        return m.group(1).strip() or None
    return v


def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def pick_variant(variants):
    def score(var):
        at = var.get("attributes", {})
        if at.get("org.gradle.category") != "library":
            return -1
        usage = at.get("org.gradle.usage", "")
        if usage not in ("java-runtime", "java-api"):
            return -1
        plat = at.get("org.jetbrains.kotlin.platform.type")
        env = at.get("org.gradle.jvm.environment")
        s = {"androidJvm": 30, "jvm": 20, None: 10}.get(plat, -100)
        if env == "android":
            s += 5
        if usage == "java-runtime":
            s += 2
        if at.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release":
            s -= 50
        if "docstype" in str(at):
            s = -1
        return s
    best = max(variants, key=score, default=None)
    return best if best is not None and score(best) >= 0 else None


def read_module(g, a, v, depth=0):
    """Returns (group, artifact, version, type, deps, constraints) or None when there is no module file."""
    data = fetch(gpath(g, a, v, "module"))
    if not data:
        return None
    m = json.loads(data)
    var = pick_variant(m.get("variants", []))
    if var is None:
        return (g, a, v, None, [], [])
    if "available-at" in var and depth < 3:
        t = var["available-at"]
        return read_module(t["group"], t["module"], t["version"], depth + 1) or read_pom(t["group"], t["module"], t["version"])
    files = var.get("files", [])
    typ = None
    for f in files:
        if f["url"].endswith(".aar"):
            typ = "aar"
        elif f["url"].endswith(".jar") and typ is None:
            typ = "jar"
    deps, cons = [], []
    managed = {}
    for d in var.get("dependencies", []):
        ver = d.get("version") or {}
        vv = clean_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers"))
        if vv and (d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform")
                   or d["module"].endswith("-bom")):
            managed.update(bom_versions(d["group"], d["module"], vv))
    for d in var.get("dependencies", []):
        if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform") or d["module"].endswith("-bom"):
            continue
        ver = d.get("version") or {}
        vv = clean_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers")) or managed.get((d["group"], d["module"]))
        if vv:
            deps.append((d["group"], d["module"], vv))
    for d in var.get("dependencyConstraints", []):
        ver = d.get("version", {})
        vv = clean_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers"))
        if vv:
            cons.append((d["group"], d["module"], vv))
    return (g, a, v, typ, deps, cons)


def bom_versions(g, a, v):
    """The versions that a platform (BOM) sets, from its module file or its POM."""
    out = {}
    data = fetch(gpath(g, a, v, "module"))
    if data:
        for var in json.loads(data).get("variants", []):
            for d in var.get("dependencyConstraints", []):
                ver = d.get("version", {})
                vv = clean_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers"))
                if vv:
                    out[(d["group"], d["module"])] = vv
    if not out:
        out.update(pom_model(g, a, v)[2])
    return out


NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_tree(g, a, v):
    data = fetch(gpath(g, a, v, "pom"))
    if not data:
        return None
    data = re.sub(rb'xmlns="[^"]*"', b"", data, count=1)
    try:
        return ET.fromstring(data)
    except ET.ParseError:
        return None


def text(e, tag):
    x = e.find(tag)
    return x.text.strip() if x is not None and x.text else None


def pom_model(g, a, v, seen=None):
    """Properties and managed versions of a POM with its parents and imported BOMs."""
    seen = seen or set()
    if (g, a, v) in seen:
        return None, {}, {}
    seen.add((g, a, v))
    t = pom_tree(g, a, v)
    if t is None:
        return None, {}, {}
    props, managed = {}, {}
    par = t.find("parent")
    if par is not None:
        _, pp, pm = pom_model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"), seen)
        props.update(pp)
        managed.update(pm)
        props.setdefault("project.parent.version", text(par, "version"))
    gid = text(t, "groupId") or (text(par, "groupId") if par is not None else g)
    ver = text(t, "version") or (text(par, "version") if par is not None else v)
    props.update({"project.groupId": gid, "project.version": ver, "pom.version": ver, "version": ver,
                  "project.artifactId": a})
    pe = t.find("properties")
    if pe is not None:
        for p in pe:
            if isinstance(p.tag, str):
                props[p.tag] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = t.find("dependencyManagement/dependencies")
    if dm is not None:
        for d in dm.findall("dependency"):
            dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
            if text(d, "scope") == "import":
                _, _, bm = pom_model(dg, da, clean_version(dv), seen)
                for k, val in bm.items():
                    managed.setdefault(k, val)
            elif dv:
                managed[(dg, da)] = clean_version(dv)
    return t, props, managed


def read_pom(g, a, v):
    t, props, managed = pom_model(g, a, v)
    if t is None:
        return (g, a, v, "missing", [], [])

    def sub(s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    packaging = text(t, "packaging") or "jar"
    typ = {"aar": "aar", "pom": None}.get(packaging, "jar")
    deps = []
    de = t.find("dependencies")
    if de is not None:
        for d in de.findall("dependency"):
            if (text(d, "scope") or "compile") not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = clean_version(sub(text(d, "version"))) or managed.get((dg, da))
            if dv and "${" not in dv:
                deps.append((dg, da, dv))
    return (g, a, v, typ, deps, [])


INFO = {}


def served(g, a, v, ext):
    key = os.path.join(CACHE, gpath(g, a, v, ext) + ".head")
    if not os.path.exists(key):
        try:
            req = urllib.request.Request(f"{REPO}/{gpath(g, a, v, ext)}", method="HEAD")
            ok = urllib.request.urlopen(req, timeout=60).status == 200
        except Exception:
            ok = False
        os.makedirs(os.path.dirname(key), exist_ok=True)
        open(key, "w").write("1" if ok else "")
    return open(key).read() == "1"


def available(g, a):
    data = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    return re.findall(r"<version>([^<]+)</version>", data.decode()) if data else []


def info(g, a, v):
    k = (g, a, v)
    if k not in INFO:
        res = read_module(g, a, v) or read_pom(g, a, v)
        if res[3] == "missing":
            # The registry lacks this version: take the nearest one it serves, newer first.
            vs = sorted(available(g, a), key=vkey)
            newer = [x for x in vs if vkey(x) >= vkey(v) and not re.search(r"alpha|beta|rc|dev", x, re.I)]
            stable = [x for x in vs if not re.search(r"alpha|beta|rc|dev", x, re.I)]
            alt = newer[0] if newer else (stable[-1] if stable else (vs[-1] if vs else None))
            if alt and alt != v:
                print(f"{g}:{a}: {v} is not served, taking {alt}", file=sys.stderr)
                res = info(g, a, alt)
        INFO[k] = res
    return INFO[k]


def closure(roots, forced, skip):
    selected = {}
    for g, a, v in roots:
        selected[(g, a)] = v
    graph = {}
    for _ in range(20):
        asked = {}
        graph, stack = {}, [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in graph or f"{ga[0]}:{ga[1]}" in skip or f"{ga[0]}:*" in skip:
                continue
            v = forced.get(ga) or selected[ga]
            res = info(ga[0], ga[1], v)
            graph[ga] = res
            for dg, da, dv in res[4]:
                asked.setdefault((dg, da), set()).add(dv)
                if (dg, da) not in selected:
                    selected[(dg, da)] = dv
                stack.append((dg, da))
        for ga in graph:
            for cg, ca, cv in graph[ga][5]:
                if (cg, ca) in graph and read_module(cg, ca, cv) is not None:
                    asked.setdefault((cg, ca), set()).add(cv)
        changed = False
        for ga, vs in asked.items():
            best = max(vs | {selected[ga]}, key=vkey)
            if best != selected[ga] and ga not in forced:
                selected[ga] = best
                changed = True
        if not changed:
            break
    return graph


def main():
    roots, test_roots, forced, skip = [], [], {}, set()
    for line in open(os.path.join(ROOT, "tools", "deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        test = line.startswith("test ")
        if test:
            line = line[5:].strip()
        if line.startswith("skip "):
            skip.add(line[5:].strip())
            continue
        force = line.startswith("force ")
        if force:
            line = line[6:].strip()
        g, a, v = line.split(":")
        if force:
            forced[(g, a)] = v
        (test_roots if test else roots).append((g, a, v))
    main_graph = closure(roots, forced, skip)
    # Test libraries take the versions the main build chose for what both use.
    test_forced = dict(forced)
    for ga, res in main_graph.items():
        test_forced[ga] = res[2]
    test_graph = closure(roots + test_roots, test_forced, skip)
    out = {"jar": [], "aar": [], "testjar": [], "testaar": []}
    missing = []
    for ga, res in sorted(test_graph.items()):
        g, a, v, typ = res[0], res[1], res[2], res[3]
        if typ in ("aar", "jar") and not served(g, a, v, typ):
            typ = "missing"
        if typ == "missing":
            missing.append(f"{g}:{a}:{v}")
        elif typ in ("aar", "jar"):
            out[("" if ga in main_graph else "test") + typ].append((g, a, v))
    for m in missing:
        print("not found:", m, file=sys.stderr)

    def xml(items, typ, scope):
        out = []
        for g, a, v in items:
            out.append(f"        <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                       + (f"<type>{typ}</type>" if typ != "jar" else "")
                       + (f"<scope>{scope}</scope>" if scope else "")
                       + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        return "\n".join(out)

    for path, body in ((os.path.join(ROOT, "apk", "pom.xml"), xml(out["jar"], "jar", None) + "\n" + xml(out["testjar"], "jar", "test")),
                       (os.path.join(ROOT, "deps", "pom.xml"), xml(out["aar"], "aar", None) + "\n" + xml(out["testaar"], "aar", "test"))):
        src = open(path).read()
        new = re.sub(r"(<!-- resolved:begin -->).*?(\s*<!-- resolved:end -->)",
                     lambda m: m.group(1) + "\n" + body + m.group(2), src, flags=re.S)
        open(path, "w").write(new)
    print(f"{len(out['jar'])} jars, {len(out['aar'])} AARs, tests: {len(out['testjar'])} jars, {len(out['testaar'])} AARs; {len(missing)} not found")


if __name__ == "__main__":
    main()
