#!/bin/bash
# Starts the program on this machine: builds it with the native stand-ins, starts the device stand-in,
# then the program (login first, then the main window).
set -e
cd "$(dirname "$0")"
# the telnet console (stubs/bin/cmd.exe) runs the telnet client in a terminal emulator
need=()
command -v telnet >/dev/null || need+=(telnet)
command -v x-terminal-emulator >/dev/null || command -v xterm >/dev/null || need+=(xterm)
if [ ${#need[@]} -gt 0 ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
mvn -B -q process-classes
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
# the Windows folders the program keeps its files in
export APPDATA=${APPDATA:-$HOME/.mxstudio} ALLUSERSPROFILE=${ALLUSERSPROFILE:-$HOME/.mxstudio}
mkdir -p "$APPDATA"
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" standin.device.DeviceStandIn stubs/devices.json &
STANDIN=$!
trap 'kill $STANDIN 2>/dev/null' EXIT
sleep 3
PATH="$PWD/stubs/bin:$PATH" java -Djava.library.path=target/native -cp "$CP" com.peldara.mxstudio.frame.Main
