#!/bin/bash
# Usage: sources.sh <project root> <out dir>
# Copies src/main/java to <out dir>, less the first-commit files named in build/left-out.txt
# (one path a line, from the project root; '#' starts a comment). kotlinc and javac compile the copy.
set -euo pipefail
ROOT=$(cd "$1" && pwd); OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT/src/main/java"
sed 's/#.*//; s/[[:space:]]*$//; /^$/d; s|^src/main/java/||' "$ROOT/build/left-out.txt" | sort -u > "$OUT.excluded"
find . -type f | sed 's|^\./||' | sort | comm -23 - "$OUT.excluded" | while IFS= read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"
done
echo "sources: $(find "$OUT" -type f | wc -l) files compiled, $(wc -l < "$OUT.excluded") left out"
