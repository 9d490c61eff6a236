#!/bin/sh
# Builds the native stand-ins libopus.so and libnative-lib.so into the folder given as $1
# (default: target/native), for java.library.path.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/native}
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -o "$out/libopus.so" "$here/opus.c"
gcc -shared -fPIC -O2 -Wall -pthread -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libnative-lib.so" "$here/native-lib.c"
