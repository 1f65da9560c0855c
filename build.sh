#!/usr/bin/env bash
# Build + test the Android app with Maven only (no Gradle, no Android SDK).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends \
    aapt android-framework-res unzip >/dev/null
fi
mvn -q test "$@"
