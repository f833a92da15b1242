#!/usr/bin/env bash
# Installs the Debian packages the build needs when they are missing (run as root).
set -euo pipefail
missing=()
command -v aapt >/dev/null || missing+=(aapt)
command -v unzip >/dev/null || missing+=(unzip)
command -v gcc >/dev/null || missing+=(gcc)
[ -f /usr/include/olm/olm.h ] || missing+=(libolm-dev)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi
