#!/usr/bin/env bash
# Copies the app's sources (src/main/java) into the folder the compilers read, less the files that
# src/build/excluded.txt names (one path per line, relative to src/main/java; # starts a comment).
# Usage: app-sources.sh SRC_DIR EXCLUDED_LIST OUT_DIR
set -euo pipefail
src=$1 list=$2 out=$3
rm -rf "$out"
mkdir -p "$out"
cp -a "$src"/. "$out"/
if [ -f "$list" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while IFS= read -r p; do
    if [ -n "$p" ]; then rm -rf "${out:?}/$p"; fi
  done
fi
echo "app-sources.sh: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) source files"
