#!/bin/bash
# Usage (after `mvn -B verify`):
#   bash build/tools/run.sh backend [PORT]   the backend and Neshan replacement (stubs/backend) on 127.0.0.1:PORT (8080)
#   bash build/tools/run.sh app [BASE_URL]   MainActivity under Robolectric (com.cynevex.app.AppHost), against
#                                            BASE_URL (http://127.0.0.1:8080/); prints the screen, saves a screenshot
set -euo pipefail
cd "$(dirname "$0")/../app/target"
CP=test-classes:classes:$(cat test-classpath.txt)
case "${1:-}" in
  backend) exec java -cp "$CP" stub.backend.StubServer "${2:-8080}" ;;
  app) exec java -Dcynevex.baseUrl="${2:-http://127.0.0.1:8080/}" -Drobolectric.usePreinstrumentedJars=false \
         -cp "$CP" org.junit.runner.JUnitCore com.cynevex.app.AppHost ;;
  *) sed -n '2,5p' "$0"; exit 2 ;;
esac
