#!/usr/bin/env bash
# Starts the app under Robolectric (its Application, then MainActivity) and writes
# apk/target/start/screenshot.png and apk/target/start/log.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p /tmp/chat-build-locks
flock /tmp/chat-build-locks/mvn-0 mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
ls -la apk/target/start/
