#!/bin/bash
# Starts the app under Robolectric (the device here) against the local server stand-in and prints
# each screen until the app waits for the user. Taps, in order: ./start.sh "Accept;Next;Next;Continue"
# A link to open the app with: ./start.sh "" "https://sede.agenciatributaria.gob.es/Sede/DescargaAEATAPP.html?csv=X"
cd "$(dirname "$0")"
if [ ! -d target/test-classes ] || [ -n "$(find pom.xml src stubs host -newer target/test-classes -type f | head -1)" ]; then
  mvn -B -q test-compile || exit 1
  touch target/test-classes
fi
mvn -B -q -o surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtaps="${1:-}" ${2:+-DdeepLink="$2"} -DtrimStackTrace=true 2>&1 | grep -v '^\[Robolectric\] WARN'
