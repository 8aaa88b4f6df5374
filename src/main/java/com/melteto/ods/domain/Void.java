package com.melteto.ods.domain;

/**
 * Payload of a Result that carries no data; its handler is called without arguments.
 */
public class Void {
}
