RUN = java -cp build -Djava.library.path=build
JDK := $(dir $(shell readlink -f $$(which javac)))..

build:
	javac -d build $$(find . -name '*.java')
	gcc -std=gnu2x -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o build/libbass.so stubs/bass.c
	ln -sf libbass.so build/libbass_fx.so

test: build
	$(RUN) Tests

example: build
	$(RUN) Example $(ARGS)

.PHONY: build test example
