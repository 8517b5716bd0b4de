package com.github.alvotia.smartcarts.exceptions;

/**
 * Thrown when a command block's text is not a valid list of actions.
 */
public class WrongCommandException extends Exception {
}
