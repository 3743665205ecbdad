#!/usr/bin/env bash
# Runs Maven in this tree while no other Maven run or census of it does (they share target/).
# Usage: tools/build.sh test     (the README's test command, under the lock)
# A Kotlin compile daemon kept from an earlier build holds its heap; with this build's it passes the machine's memory.
mkdir -p /tmp/chat-build-locks
cd "$(dirname "$0")/.." && exec flock /tmp/chat-build-locks/mvn-0 flock /tmp/chat-build-locks/apk-prepare-0 bash -c 'pkill -f "[K]otlinCompileDaemon"; sleep 1; exec mvn -q "$@"' build "$@"
