#!/usr/bin/env bash
# Lands the paths you name, and nothing else of the shared working tree:
#
#   tools/land.sh -p "part 4" -m "commit message" PATH...
#
# It takes HEAD, puts in the working tree's state of each PATH (files or folders, added,
# changed or deleted) and of your block of excluded.txt (the lines from "# <part>" to
# "# end <part>"; -p names it), builds and tests that in a separate worktree under the build
# lock, checks the size limits, and commits it to main only when all pass. Other helpers'
# unfinished work in this tree is not part of your build, and yours is not part of theirs.
# Name every file your landing needs (your sources, stubs, res files, tests, README.md, ...).
set -uo pipefail
part="" msg=""
while getopts "p:m:" o; do
  case $o in p) part=$OPTARG ;; m) msg=$OPTARG ;; *) exit 2 ;; esac
done
shift $((OPTIND - 1))
if [ -z "$msg" ] || [ $# -eq 0 ]; then
  echo 'usage: tools/land.sh -p "part N name" -m "message" PATH...   (lands only those paths and your excluded.txt block)' >&2
  exit 2
fi
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
mkdir -p /tmp/chat-build-locks
exec 9>/tmp/chat-build-locks/mvn-0
flock 9
pkill -f "[K]otlinCompileDaemon"; sleep 1   # a daemon kept from an earlier build holds its heap (memory)
base=$(git rev-parse HEAD)
idx=$(mktemp /tmp/land-index.XXXXXX)
wt=$(mktemp -d /tmp/land-tree.XXXXXX)
cleanup() { rm -f "$idx"; git worktree remove --force "$wt" >/dev/null 2>&1; rm -rf "$wt"; }
trap cleanup EXIT
export GIT_INDEX_FILE=$idx
git read-tree "$base"
git add -A -- "$@" || exit 1
if [ -n "$part" ]; then
  python3 - "$part" "$base" <<'EOF' > "$idx.excl" || exit 1
import subprocess, sys
part, base = sys.argv[1], sys.argv[2]


def block(lines, where):
    """The block from the line '# <part>' to the first '# end ...' line after it."""
    starts = [i for i, l in enumerate(lines) if l == "# " + part]
    if len(starts) > 1:
        sys.exit(f"land: '# {part}' stands {len(starts)} times in {where}'s excluded.txt; keep one block")
    if not starts:
        return None
    i = starts[0]
    j = next((k for k in range(i + 1, len(lines)) if lines[k].startswith("# end ")), None)
    if j is None or any(lines[k].startswith("# part ") for k in range(i + 1, j)):
        sys.exit(f"land: the block '# {part}' in {where}'s excluded.txt has no '# end {part}' line before the next block")
    return i, j + 1


head = subprocess.run(["git", "show", f"{base}:excluded.txt"], capture_output=True, text=True).stdout.split("\n")
work = open("excluded.txt").read().split("\n")
w = block(work, "the working tree")
if w is None:
    sys.exit(f"land: no block '# {part}' ... '# end {part}' in excluded.txt")
h = block(head, "HEAD")
mine = work[w[0]:w[1]]
out = head[:h[0]] + mine + head[h[1]:] if h else [l for l in head] + mine
text = "\n".join(out)
if not h:
    text = "\n".join(head).rstrip("\n") + "\n\n" + "\n".join(mine) + "\n"
sys.stdout.write(text)
EOF
  blob=$(git hash-object -w "$idx.excl")
  git update-index --cacheinfo 100644,"$blob",excluded.txt
  rm -f "$idx.excl"
fi
tree=$(git write-tree)
unset GIT_INDEX_FILE
if [ "$tree" = "$(git rev-parse "$base^{tree}")" ]; then
  echo "land: nothing to land in those paths"; exit 1
fi
git worktree add -q --detach "$wt" "$base" || exit 1
git -C "$wt" read-tree -u --reset "$tree" || exit 1
mkdir -p "$wt/deps" && ln -s "$top/deps/target" "$wt/deps/target"
log=/tmp/chat-land.log
if ! (cd "$wt" && mvn -q test > "$log" 2>&1); then
  grep -E "ERROR|error:|FAIL|Tests run" "$log" | grep -v "^\[ERROR\] *$" | sed "s|$wt/apk/target/sources/|src/main/java/|g; s|$wt/||g" | head -40
  echo "land: the build or a test failed with HEAD plus your paths; nothing committed (log: $log)"
  { date +%T; echo " FAIL $msg"; grep -oE "file://[^:]+\.(kt|java)" "$log" | sed "s|$wt/||" | sort -u | head -20; } >> /tmp/chat-land-history.log
  exit 1
fi
if ! (cd "$wt" && python3 "$top/../shared/limits.py"); then
  echo "land: past a size limit; nothing committed"; exit 1
fi
commit=$(git commit-tree "$tree" -p "$base" -m "$msg")
git update-ref refs/heads/main "$commit" "$base" || { echo "land: main moved meanwhile; retry"; exit 1; }
git read-tree HEAD   # the shared index follows HEAD; the working tree is untouched
git log --oneline -1
echo "$(date +%T) OK $msg" >> /tmp/chat-land-history.log
