#!/usr/bin/env bash
# Developer tools (not part of the build): prepares /work/cc, the scratch folder that
# compile-check.py, compile-excludes.py and run-test.py use, from Maven's view of the dependencies.
#   compile-check.py NAME [--all]   javac of the tree (pom excludes honoured, or --all), errors per file
#   compile-excludes.py            recomputes the pom's compile excludes (to a fixpoint)
#   run-test.py NAME Test.java...  runs Robolectric tests on what compiles now, without Maven
#   gen-manifest.py / stub-sources.py   regenerate the manifest's activities / the pom's stub roots
#   land.sh                        a clean clone of the work tree, excludes recomputed, .ci/run there
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p /work/cc
mvn -q -B initialize dependency:copy-dependencies@copy-test-aars exec:exec@unpack-test-aars
rm -rf /work/cc/lib /work/cc/testlib
cp -r target/classes /work/cc/lib
cp -r target/aar-test-classes /work/cc/testlib
mvn -q -B dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt -Dmdep.includeScope=compile >/dev/null
mvn -q -B dependency:build-classpath -Dmdep.outputFile=/tmp/cpt.txt -Dmdep.includeScope=test >/dev/null
tr ':' '\n' < /tmp/cp.txt | grep -v '\.aar$' | paste -sd: > /work/cc/jars.txt
tr ':' '\n' < /tmp/cpt.txt | grep -v '\.aar$' | paste -sd: > /work/cc/testjars.txt
echo "ready: /work/cc"
