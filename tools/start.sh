#!/usr/bin/env bash
# Starts the app as a phone does, with Robolectric as its host (src/test/java/com/galvatro/start/AppStart):
# the stand-in server, GalvaTroApplication, the launcher activity and the screens the start flow opens.
# Prints the texts of the screen it rests on and saves its picture to target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
    -Dsurefire.useFile=false | sed -n '/^Screen:/,/^Picture:/p'
