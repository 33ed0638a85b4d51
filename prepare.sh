# Run by Maven before the tests (arguments: java.home, the local repository): packages the manifest
# for Robolectric, compiles the game's native stand-in and unpacks androidx.test:monitor's classes.
set -e
mkdir -p target
aapt package -f -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" stubs/libgame.c -o target/libgame.so
cd target && "$1/bin/jar" xf "$2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
