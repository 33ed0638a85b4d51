// Stand-in for the BX billing SDK (a billing service: not here): the type alone.
package com.bx.pay;

public class BXPay {
}
