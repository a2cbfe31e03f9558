# Builds both libraries, the stand-ins in stubs/, the tests and the example into build/.
RUN = java -cp build

build:
	mkdir -p build
	javac -d build $(shell find 001_example 002_bass stubs test example -name '*.java')

test: build
	$(RUN) Tests

example: build
	$(RUN) Example $(ARGS)

.PHONY: build test example
