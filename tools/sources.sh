#!/usr/bin/env bash
# Source step, run by Maven before the compilers: <build dir>/java is src/main/java less the
# files named in tools/not-built.txt (one path a line, relative to src/main/java; '#' starts a
# comment), plus the library stand-ins of stubs/lib. kotlinc and javac compile that folder.
# BUILD_ALSO="path-prefix ..." keeps matching listed files in (to try them before unlisting);
# BUILD_SKIP="path-prefix ..." leaves matching files out (others' work in progress).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}/java
rm -rf "$out"; mkdir -p "$out"
cp -al "$base/src/main/java/." "$out/"
[ -d "$base/stubs/lib" ] && cp -al "$base/stubs/lib/." "$out/"
sed 's/#.*//; s/[[:space:]]*$//' "$base/tools/not-built.txt" | while read -r f; do
  [ -n "$f" ] || continue
  for p in ${BUILD_ALSO:-}; do [[ "$f" == "$p"* ]] && continue 2; done
  rm -f "$out/$f"
done
for p in ${BUILD_SKIP:-}; do rm -rf "$out/$p"*; done
exit 0
