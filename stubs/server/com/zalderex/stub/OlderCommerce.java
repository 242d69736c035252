package com.zalderex.stub;

class OlderCommerce {
    OlderCommerce(ParkServer server) {
    }
}
