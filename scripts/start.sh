#!/usr/bin/env bash
# Starts the app: builds if needed, brings up the backend stand-in on loopback, then has Robolectric
# create the Application and start the launcher activity (or the activity class given as the first
# argument) against it. The screenshot and the visible texts land in target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -d target/classes/backend ] || mvn -B -q -DskipTests test-compile
gson=$(find ~/.m2/repository/com/google/code/gson/gson/2.8.5 -name 'gson-2.8.5.jar')
log=$(mktemp)
java -cp "target/classes:$gson" backend.BackendServer 0 > "$log" 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 50); do
    url=$(grep -o 'http://127\.0\.0\.1:[0-9]*' "$log" | head -n 1 || true)
    [ -n "$url" ] && break
    sleep 0.2
done
[ -n "$url" ] || { cat "$log"; exit 1; }
echo "backend stand-in at $url"
mvn -B -q test -Dtest=AppStart -Dapi.base.url="$url" -Dstart.activity="${1:-}"
echo "screenshot: target/start/screen.png, texts: target/start/texts.txt"
