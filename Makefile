RUN = java -cp build -Djava.library.path=build
JDK := $(shell dirname $$(dirname $$(readlink -f $$(which javac))))

build:
	javac -d build $(shell find 001_example 002_bass stubs test example -name '*.java')
	gcc -std=gnu2x -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o build/libbass.so stubs/bass.c
	gcc -shared -o build/libbass_fx.so -x c /dev/null

test: build
	$(RUN) Tests

example: build
	$(RUN) Example $(ARGS)

.PHONY: build test example
