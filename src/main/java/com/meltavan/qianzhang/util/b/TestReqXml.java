/*
 * Runs one signing request by hand: it points the shared QianZhangParameter settings at a local CA
 * folder in non-test mode, sends a fixed request XML through QianZhangServiceMapImpl and prints
 * the QianZhangReturn it gets back.
 */
package com.meltavan.qianzhang.util.b;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.service.QianZhangService;
import com.meltavan.qianzhang.service.QianZhangServiceMapImpl;

public class TestReqXml {
    public static void main(String[] args) {
        String capath="/root/company/qianzhang/CA";
        // caPath and isTest are static shared settings that CAUtil reads when it builds key paths,
        // so they are set before the service call; "0" is not "1", which makes CAUtil take the
        // shared certificate at the caPath root with rflag true.
        QianZhangParameter.caPath=capath;
        QianZhangParameter.isTest = "0";
        // globalInfo names the interface code ECXML.FPQZ.BC.E.INV, the user and taxpayer numbers,
        // the password and a dataExchangeId. returnStateInfo is left empty for the reply, and Data
        // holds a dataDescription with zipCode 1, encryptCode 2 and codeType, plus the Base64
        // payload in content. authorizationCode holds the literal text "null" and requestTime is
        // empty.
        String reqxml="<?xml version=\"1.0\" encoding=\"utf-8\"?><interface xmlns=\"\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/tirip/dataspec/interfaces.xsd\" version=\"DZFP1.0\" ><globalInfo><terminalCode>0</terminalCode><appId>APP_ID_PLACEHOLDER</appId><version>2.0</version><interfaceCode>ECXML.FPQZ.BC.E.INV</interfaceCode><userName>91000000EXAMPLE002</userName><passWord>PASSWORD_PLACEHOLDER</passWord><taxpayerId>91000000EXAMPLE002</taxpayerId><authorizationCode>null</authorizationCode><requestCode>P0000001</requestCode><requestTime/><responseCode/><dataExchangeId>P0000001201904231506108860911447</dataExchangeId></globalInfo><returnStateInfo><returnCode/><returnMessage/></returnStateInfo><Data><dataDescription><zipCode>1</zipCode><encryptCode>2</encryptCode><codeType>qianzhang/CA</codeType></dataDescription><content>H4sIAAAAAAAAALVWeTxUexs3M8cMY18uWbMvNc2cM8NldKdJoxlJCGVJ9n3L+ipkmbEWUQkVmkKi7CSpkBCyRLaylf3eiKKuLe+ofO7b+9/7+bz9Pp/f+Zzv8/s963nO8zwgHV2H5NwVoxvzhQeGAph0dClIRxfCYTAocgqMHIfD2EAr0AjiAjmRiGMAUghOMYD4Qd4twMGNMnDzdjntZgcJgHxbFBQ3h4Wbt4NroJ03xANybZHQ3ADFjKK9DRHcgIE5RRvOwc+2teDHQR6W+kjJzmMw+h4EOxvgC8BD5p43W1VRKpCuoJeziuXLDpLBK/3Utqd5yz7oYLxzIY/2zgc7zwbLeDCjOJRejZrUQhSy62GmSIfOkfWgBpV6xcaMjrPPaNjjJeicdb8z1Cy+BsnC/R9TDoUphJopqKKRug/DmNH7XD2im8IemfFAvCA3kuO7DQwBdjaQDqz/ExIYKIFEfT90BfiDLOydRo6uZjhEm1sz/k4uj6ADXSOpRSeeu68szEgPjJwPOZOVOPtkvSQ3zq08id3JapAa5W//h7RFq6Pq3sWMlqE6382a1nzefZxvasAejwLLXk7i8Gk7Gm1TYKa63W54NSZRUUZvIa59hloL9vjQvlzOpJUd6IcXtFeskCnozrW6hJoOAIIiS76+45s9lY+8f3bTY2/lVDnRWwMvOmjhY1sX/WIhrJ5maxqjYv/RDXWN3/K+0CqlsUNj0dCW67ZggZSEfElDKGMstydW1OxNt/0QF1dZk5JCq8PKtJxV8rksJxv+x3UWxKJx06zCq3GWU0JVjW1PrkQALbZFJO/y8bdRWnYWJ8cNHePWvAk1vM81XKk2MLycVwqnTo3sjO90oZMQXdLy75u5GgrU0eaTm9frkmxINiTl0hADjSzRzUat/meV+RX2vjZOhdh/3eiWFMvJPpZheGc+Vfea+2owRqXSXITjAIc+Z8jqiLF/FPaRaYG5SHbcLuUXT5w39FMkPDqFfFz9pi+wcZGjvtqV3lGcWFvaFzDXqfAogUfV5fZ++OqFkzqhzkmdITHZYGD1DrbsS3mL5JEhjfeGalnWPoX5DQIEp26ZOdVCrYF0Jb10RPF63Szm5aFmYqjJooKJurfbzO9NhuIY8bTzUz7pRuVnfMb+vM6r1ITVoJy/75goVjs36tylRyUI0jaMXK/nnS3rvBcPRZP190t1SfIygnRjuvxXb6RVTMR+/rKJbbdI4h0K48pJQLQOowaMP3XPJsYaG1vze4WR92apGTstLDErWzukxOt7/YLsamt7GSvEheQUEVonCr1qJndMZMq77C1zT9wS3yucVZ+HR7+/u3fmUfy425X4e29C1TYlFLWUZqmcbJanMCYraJmSCJFngyYf5tuD15w3uqpfZ+cWlVuHzCyuYpbf4I5ic1LPbXi5xA6VhnQjjnN1pmVnUbOKvQ6//HSFiOvKIqYFWhfJz6EqHJcNncemLGPZn+oU0ZUc91z9iLS6Rx86Qf5D+NF0rSCJJoXhROBlfGklmR2OPY6fMGHKmusRVl2lwz5+mZngrghh5sdweo8/VjGD2FQo1+wulTROWe/rkz3sf67fuWehJLCN+3BTMzkFO+bMIeGdgLbl7/MQ6A0vjVqmv5d9uuyo3Dl6Rk2dXFm0UnWiozRV/ZReua17nm7CVZP50Z5uGqYn2X8DD/wl+aJ+H078br/AJHrw3umlI4seru1rBPa37/feFmcPQBDnCZqbDUqcxS8LPGAjbC8zRt2T0I1vm1Lv5uY9ni5T3FWdy1sMrzcd7DQw9FiTe5AniWM8MLd93po9e+pidHGpfIvEwXHDW16hiKyoarJL4PDSl/du7buT87sIEShsi5626BI9pfis+4fuo/iuOxspR2qdYndLH18ru+CiN9E/JJ1m8jAw7/5YlOza4H181dDn6tVuuMbDmXqJtK4vsgqm4W3BPC03uD8kqesJa1AfmVYkrPm3j7r9hrdQFVvUqiiA8ObOZJzDVN4sG1kTdGYZNtC4nJNpmD0AW6uAlZN6AkD5/eNHI2TQcj5GlxN5u/CTHL7GeJPuuQdEWSZnbhP6AeAifNtAAAA</content></Data></interface>";
        QianZhangService qianZhangService = new QianZhangServiceMapImpl();
        // The result is printed through string concatenation, so the output depends on
        // QianZhangReturn's toString.
        QianZhangReturn qianZhangReturn = qianZhangService.qianZhangByQzXml(reqxml);
        System.out.println("再次签章"+qianZhangReturn);

    }
}
