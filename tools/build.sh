#!/usr/bin/env bash
# Runs Maven in this tree while no other Maven run or census of it does (they share target/).
# Usage: tools/build.sh test     (the README's test command, under the lock)
mkdir -p /tmp/chat-build-locks
cd "$(dirname "$0")/.." && exec flock /tmp/chat-build-locks/mvn-0 flock /tmp/chat-build-locks/apk-prepare-0 mvn -q "$@"
