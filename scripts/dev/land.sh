#!/usr/bin/env bash
# snapshot the work tree into a clean clone, recompute excludes there, run .ci/run there.
set -u
rm -rf /work/cc/land; mkdir -p /work/cc/land; ln -s /work/shared /work/cc/land/shared
cd /work/main && git add -A && git stash create > /tmp/stashref
ref=$(cat /tmp/stashref); [ -n "$ref" ] || ref=HEAD
git clone -q /work/main /work/cc/land/main && cd /work/cc/land/main && git fetch -q /work/main $ref && git checkout -q FETCH_HEAD
cd /work/cc/land/main
# copy the aar unpack cache to save time
mkdir -p target && cp -r /work/main/target/aar target/ 2>/dev/null
APPROOT=/work/cc/land/main python3 /work/main/scripts/dev/stub-sources.py >/dev/null
APPROOT=/work/cc/land/main python3 /work/main/scripts/dev/compile-excludes.py 2>&1 | tail -1
CI=true bash .ci/run > /work/cc/land/ci.log 2>&1; echo "ci rc $?"
tail -30 /work/cc/land/ci.log
