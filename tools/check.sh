#!/usr/bin/env bash
# Compile check for work in progress: tools/check.sh NAME [path-prefix ...]
# builds into /work/build/NAME with the listed not-built files kept in, and prints the
# compiler errors (file:line: message) to stdout; the full log is /work/build/NAME.log.
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
name=$1; shift
mkdir -p /work/build
BUILD_ALSO="$*" mvn -o -q compile -f "$base/pom.xml" -Dbuild.dir=/work/build/$name > /work/build/$name.log 2>&1
rc=$?
grep -E '^\S*(ERROR|e:).*(\.kt|\.java)' /work/build/$name.log | sed -E 's#.*file:///work/build/[^/]+/java/##; s#.*/work/build/[^/]+/java/##; s/\x1b\[[0-9;]*m//g' | sort -u
grep -q 'BUILD FAILURE\|ERROR' /work/build/$name.log && [ $rc -ne 0 ] && grep -E 'aapt|error:' /work/build/$name.log | grep -v '\.kt\|\.java' | head -5
echo "exit $rc"
