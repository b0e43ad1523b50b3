#!/usr/bin/env bash
# Starts the app under Robolectric (its host here): bash start.sh [ActivityClass [key=value ...] | link] [tap=TEXT]
# The last screen is saved as target/screens/NAME.png and its texts are printed.
cd "$(dirname "$0")"
rm -rf target/screens
mkdir -p target
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.args="$*" \
  -Dsurefire.useFile=false > target/start.log 2>&1
rc=$?
sed 's/\x1b\[[0-9;]*m//g' target/start.log | grep -v 'AndroidPrep\]\|Robolectric\] WARN\|^\s*$'
exit $rc
