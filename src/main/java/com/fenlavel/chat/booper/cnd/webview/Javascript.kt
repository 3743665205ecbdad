package com.fenlavel.chat.booper.cnd.webview

object Javascript {

    /**
     * Evaluated as a bare expression, so the stored value is the script result, and it is null
     * when the key is absent.
     */
    val slackLocalConfigV2 = """window.localStorage.getItem('localConfig_v2')"""

    /**
     * The path is relative, so the stream opens on the current page's origin. The handler only
     * logs; the script exists so that the connect request gets made.
     */
    val listenToSSE = """
        let eventSource = new EventSource("/realtime/connect")
        eventSource.onmessage = function(event) {
            console.log('EventSource onmessage invoked!')
        };
    """.trimIndent()

    val removeLinkedInOAuthOptions = """
        document.getElementsByClassName('alternate-signin-container')[0].remove() 
    """.trimIndent()

    /**
     * Runs once the page's load event fires and clicks only the first element carrying all of
     * these classes. It logs whether or not one was found.
     */
    val skipInstagramAppOfferScreen = """
        function skip() {
            let button = document.getElementsByClassName("x5yr21d _acan _acao _acas _aj1- _ap30")[0]
            if (button) {
                console.log('Beep boop SIAOS - First button found')
                button.click()
            } else {
                console.log("Beep boop SIAOS - First button not found")
            }
        }
        
        window.addEventListener("load", skip)
    """.trimIndent()

    /**
     * Tries two buttons in order, and each click happens only if its element exists.
     */
    val autoAcceptInstagramGDPR = """
        function clickAccept() {
            var button = document.getElementsByClassName("_a9-- _ap36 _a9_0")[0]
            if (button) {
                console.log("Beep boop AAIG - First button found")
                button.click()
            } else {
                console.log("Beep boop AAIG - First button not found")
            }
            
            button = document.getElementsByClassName("_acan _acap _acaq _acas _acav _aj1- _ap30")[0]
            if (button) {
                console.log("Beep boop AAIG - Second button found")
                button.click()
            } else {
                console.log("Beep boop AAIG - Second button not found")
            }
        }
    
        window.addEventListener("load", clickAccept)
    """.trimIndent()

    /**
     * Waits a fixed 2000 ms instead of waiting for the load event.
     */
    val autoAcceptFacebookGDPR = """
        function clickAccept() {
            var button = document.getElementsByClassName("_42ft _4jy0 _al65 _4jy3 _4jy1 selected _51sy")[0]
            if (button) {
                console.log("Beep boop AAFG - First button found")
                button.click()
            } else {
                console.log("Beep boop AAFG - First button not found")
            }
        }
        
        setTimeout(clickAccept, 2000)
    """.trimIndent()

}
