#!/usr/bin/env python3
"""Compiles every source of src/main/java, in the build or out of it, with stubs/ and the
libraries, and lists the errors per file and a count per part of shared/PLAN.md.

    python3 tools/census.py            # whole tree
    python3 tools/census.py PATH...    # these folders or files of src/main/java with what is in
                                       # the build (faster: what a part checks before it lands)
    python3 tools/census.py --extra DIR PATH...   # also compiles DIR, a work-in-progress source
                                       # root (new stubs are tried there before they go into stubs/)

Writes apk/target/census/errors.txt (every error), files.txt (errors per file, most first) and
parts.txt (per part: files, files with errors, errors); prints parts.txt. Kotlin errors come from
kotlinc over all the Kotlin and Java sources; Java errors from javac, with the classes that the
build compiled on its class path.
"""
import collections, contextlib, fcntl, hashlib, os, re, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
OUT = os.path.join(ROOT, "apk", "target", "census")
LOCKS = "/tmp/chat-build-locks"


@contextlib.contextmanager
def lock(name, slots=1):
    """Holds one of `slots` locks of this name: Maven runs one at a time (they share target/),
    and at most a few compilers run at once (memory)."""
    os.makedirs(LOCKS, exist_ok=True)
    # Waiters queue on one lock first, so that the one that waits longest takes the next free slot.
    queue = open(os.path.join(LOCKS, f"{name}-queue"), "w")
    fcntl.flock(queue, fcntl.LOCK_EX)
    while True:
        for i in range(slots):
            f = open(os.path.join(LOCKS, f"{name}-{i}"), "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
            except BlockingIOError:
                f.close()
                continue
            queue.close()
            try:
                yield
            finally:
                fcntl.flock(f, fcntl.LOCK_UN)
            return
        time.sleep(2)
KOTLIN = "2.3.21"

PARTS = [
    ("1 start", ["com/fenlavel/chat/booper/*", "com/fenlavel/chat/booper/core/di", "com/fenlavel/chat/booper/shared", "koin"]),
    ("2 data", ["com/fenlavel/database", "com/fenlavel/datastore", "com/fenlavel/messages", "database", "app/database",
                "app/db", "app/datastore", "app/sync", "app/room", "app/storage", "app/filecache", "com/fenlavel/chat/migration"]),
    ("3 sdk", ["com/fenlavel/chat/booper/" + p for p in "sdk matrix bridges json whoami apiserver auth verification lock recovery".split()]
     + ["com/fenlavel/bridge", "com/fenlavel/api", "sdk", "shared", "src", "matrix", "bridges"]),
    ("4 background", ["com/fenlavel/chat/booper/" + p for p in "core push services receivers ipc rageshake glance logging analytics media emoji permissions sharesheet shortcuts contacts attachments util".split()]
     + ["com/fenlavel/" + p for p in "core billing analytics ai network perf privacy review sms sounds updates wear contacts crashlogging ext icon datetime typing formatting extensions model emoji emojis".split()]
     + ["billing"]),
    ("5 conversation components", ["com/fenlavel/conversation/ui/components"]),
    ("6 conversation", ["com/fenlavel/conversation", "com/fenlavel/chat/booper/conversation"]),
    ("7 inbox", ["com/fenlavel/chat/booper/inbox", "com/fenlavel/chat/booper/search", "com/fenlavel/inbox", "com/fenlavel/inbox4"]),
    ("8 settings", ["com/fenlavel/chat/booper/settings", "com/fenlavel/chat/booper/ui"]),
    ("9 onboarding", ["com/fenlavel/chat/booper/" + p for p in "onboarding connect cnd snc".split()]),
    ("10 design", ["com/fenlavel/" + p for p in "compose avatars ui theme android media stickers util designsystem".split()]),
    ("11 app", ["app"]),
]


def part_of(rel):
    """The part of shared/PLAN.md that a path under src/main/java belongs to; the most specific rule wins."""
    best, best_len = "12 others", -1
    folder = os.path.dirname(rel)
    for name, prefixes in PARTS:
        for p in prefixes:
            if p.endswith("/*"):
                hit = folder == p[:-2]
            else:
                hit = rel == p or rel.startswith(p + "/")
            if hit and len(p) > best_len:
                best, best_len = name, len(p)
    if best == "4 background" and (rel.startswith("com/fenlavel/chat/booper/core/di/")):
        best = "1 start"
    return best


def classpath(module_dir, out):
    subprocess.run(["mvn", "-q", "-f", os.path.join(module_dir, "pom.xml"), "dependency:build-classpath",
                    f"-Dmdep.outputFile={out}"], check=True, cwd=ROOT)
    return open(out).read().strip()


def main():
    global OUT
    args = sys.argv[1:]
    wip = []
    while "--extra" in args:
        i = args.index("--extra")
        wip.append(os.path.abspath(args[i + 1]))
        del args[i:i + 2]
    only = [a.strip("/") for a in args]
    if only:
        OUT = OUT + "-" + hashlib.sha1(" ".join(sorted(only)).encode()).hexdigest()[:8]
    os.makedirs(OUT, exist_ok=True)
    # The libraries, R and the generated sources come from the normal build's first phases; this
    # census keeps its own copy of R, so that other builds may go on.
    # The libraries change only with deps/pom.xml: while they are up to date, this census doesn't
    # wait for the builds that hold the Maven lock (landings build in worktrees of their own).
    stamp = os.path.join(ROOT, "deps", "target", "aar-unpacked.txt")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(os.path.join(ROOT, "deps", "pom.xml")):
        with lock("mvn"):
            subprocess.run(["mvn", "-q", "-pl", "deps", "process-resources"], check=True, cwd=ROOT)
    with lock("apk-prepare"):
        subprocess.run(["mvn", "-q", "-pl", "apk", "generate-sources"], check=True, cwd=ROOT)
        cp = classpath(os.path.join(ROOT, "apk"), os.path.join(OUT, "classpath.txt"))
        shutil.rmtree(os.path.join(OUT, "r"), ignore_errors=True)
        shutil.copytree(os.path.join(ROOT, "apk", "target", "generated-sources", "r"), os.path.join(OUT, "r"))
    compiler_pom = os.path.join(OUT, "compiler-pom.xml")
    open(compiler_pom, "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>census</groupId><artifactId>kotlin-compiler</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>{KOTLIN}</version></dependency></dependencies></project>""")
    subprocess.run(["mvn", "-q", "-f", compiler_pom, "dependency:build-classpath",
                    f"-Dmdep.outputFile={os.path.join(OUT, 'compiler-cp.txt')}"], check=True, cwd=ROOT)
    compiler_cp = open(os.path.join(OUT, "compiler-cp.txt")).read().strip()
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import prepare
    rules = prepare.membership()
    sources = []
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".kt", ".java")):
                rel = os.path.relpath(os.path.join(d, f), SRC)
                if not only or any(rel == o or rel.startswith(o + "/") for o in only) or prepare.included(rel, rules):
                    sources.append(rel)
    extra = [os.path.join(ROOT, "stubs"), os.path.join(OUT, "r")] + wip
    args_file = os.path.join(OUT, "kotlinc.args")
    plugins = os.path.join(ROOT, "deps", "target", "compiler-plugins")
    with open(args_file, "w") as f:
        f.write("-no-stdlib\n-no-reflect\n-jvm-target\n17\n-nowarn\n")
        f.write("-opt-in=androidx.compose.runtime.InternalComposeApi\n")
        for p in ("kotlin-compose-compiler-plugin-embeddable", "kotlin-serialization-compiler-plugin-embeddable", "kotlin-parcelize-compiler"):
            f.write(f"-Xplugin={plugins}/{p}.jar\n")
        f.write(f"-classpath\n{cp}\n-d\n{os.path.join(OUT, 'kotlin-classes')}\n")
        for rel in sources:
            f.write(os.path.join(SRC, rel) + "\n")
        for e in extra:
            if os.path.isdir(e):
                f.write(e + "\n")
    print(f"kotlinc over {len(sources)} sources ...", flush=True)
    with lock("compiler", 1 if not only else 3):
        r = subprocess.run(["java", "-Xmx12g" if not only else "-Xmx5g", "-Xss16m", "-cp", compiler_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                            "@" + args_file], capture_output=True, text=True)
    open(os.path.join(OUT, "kotlinc.log"), "w").write(r.stdout + r.stderr)
    errors = collections.defaultdict(list)
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"^([^:\s]+\.kt):(\d+):(\d+): error: (.*)$", line)
        path = os.path.join(ROOT, m.group(1)) if m else ""
        if m and path.startswith(SRC):
            errors[os.path.relpath(path, SRC)].append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
        elif m:
            errors[os.path.relpath(path, SRC)].append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
    java = [os.path.join(SRC, s) for s in sources if s.endswith(".java")]
    if java:
        print(f"javac over {len(java)} Java sources ...", flush=True)
        jargs = os.path.join(OUT, "javac.args")
        built = os.path.join(ROOT, "apk", "target", "classes")
        with open(jargs, "w") as f:
            # javac stops after the first phase with errors (a file that doesn't parse hides every other's): go on to the end
            f.write(f"-XDshould-stop.ifError=FLOW\n-proc:none\n-nowarn\n-Xmaxerrs\n1000000\n-encoding\nUTF-8\n-d\n{os.path.join(OUT, 'java-classes')}\n")
            f.write(f"-cp\n{cp}:{built}:{os.path.join(OUT, 'kotlin-classes')}\n")
            for j in java:
                f.write(j + "\n")
        with lock("compiler", 1 if not only else 3):
            jr = subprocess.run(["javac", "-J-Xmx6g", "@" + jargs], capture_output=True, text=True)
        for line in (jr.stdout + jr.stderr).splitlines():
            m = re.match(r"^(/[^:]+\.java):(\d+): error: (.*)$", line)
            if m and m.group(1).startswith(SRC):
                errors[os.path.relpath(m.group(1), SRC)].append(f"{m.group(2)} {m.group(3)}")
    with open(os.path.join(OUT, "errors.txt"), "w") as f:
        for rel in sorted(errors):
            for e in errors[rel]:
                f.write(f"{rel}:{e}\n")
    with open(os.path.join(OUT, "files.txt"), "w") as f:
        for rel, es in sorted(errors.items(), key=lambda kv: -len(kv[1])):
            f.write(f"{len(es)}\t{part_of(rel)}\t{rel}\n")
    per = collections.OrderedDict((name, [0, 0, 0]) for name, _ in PARTS + [("12 others", [])])
    for rel in sources:
        p = per[part_of(rel)]
        p[0] += 1
        if errors.get(rel):
            p[1] += 1
            p[2] += len(errors[rel])
    lines = [f"{'part':28} {'files':>6} {'with errors':>12} {'errors':>8}"]
    for name, (n, bad, cnt) in per.items():
        if only and not n:
            continue
        lines.append(f"{name:28} {n:6} {bad:12} {cnt:8}")
    lines.append(f"{'all':28} {sum(v[0] for v in per.values()):6} {sum(v[1] for v in per.values()):12} {sum(v[2] for v in per.values()):8}")
    open(os.path.join(OUT, "parts.txt"), "w").write("\n".join(lines) + "\n")
    print("\n".join(lines))
    print(f"details: {os.path.relpath(OUT, ROOT)}/errors.txt, files.txt")


if __name__ == "__main__":
    main()
