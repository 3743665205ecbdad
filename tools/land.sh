#!/usr/bin/env bash
# Lands the working tree: under the build lock, runs the README's test command and the size
# limits, and commits everything only when both pass. Usage: tools/land.sh "commit message"
set -uo pipefail
[ $# -ge 1 ] || { echo "usage: tools/land.sh \"message\"" >&2; exit 2; }
mkdir -p /tmp/chat-build-locks
cd "$(dirname "$0")/.."
exec 9>/tmp/chat-build-locks/mvn-0
flock 9
if ! mvn -q test > /tmp/chat-land.log 2>&1; then
  grep -E "ERROR|error:|FAIL|Tests run" /tmp/chat-land.log | grep -v "^\[ERROR\] *$" | head -40
  echo "land: the build or a test failed; nothing committed (full log: /tmp/chat-land.log)"
  exit 1
fi
if ! python3 ../shared/limits.py; then
  echo "land: past a size limit; nothing committed"
  exit 1
fi
git add -A && git commit -qm "$1" && git log --oneline -1
